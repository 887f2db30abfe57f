package com.lanmevia.i18n.app.ui.bookdetail

/**
 * The screen's handlers read the activity's lazily found views as `view.value` (the form of a
 * Lazy holder); the activity holds them through `by lazy`, so the value is the view itself.
 */
internal val <T : Any> T.value: T get() = this
