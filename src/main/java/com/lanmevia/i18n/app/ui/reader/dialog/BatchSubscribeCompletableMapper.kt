package com.lanmevia.i18n.app.ui.reader.dialog

import mi.c_2

internal class BatchSubscribeCompletableMapper(val owner: BatchSubscribeViewModel) : Function1<IntArray, c_2> {

    override fun invoke(ids: IntArray): c_2 {
        throw NullPointerException()
    }
}
