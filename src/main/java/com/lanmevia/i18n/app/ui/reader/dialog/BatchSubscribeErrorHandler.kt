package com.lanmevia.i18n.app.ui.reader.dialog

internal class BatchSubscribeErrorHandler(val owner: BatchSubscribeViewModel) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        throw NullPointerException()
    }
}
