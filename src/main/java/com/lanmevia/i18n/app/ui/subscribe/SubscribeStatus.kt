package com.lanmevia.i18n.app.ui.subscribe

/** Where a batch purchase of the batch-subscribe page stands. */
enum class SubscribeStatus {
    LOADING,
    SUCCESS,
    FAILED
}
