package com.lanmevia.i18n.app.ui.comment

/** The comment list's Rx callbacks, under the name the list fragment builds them by. */
internal typealias CommentConsumer<T, U> = RxFunctionWrapper<T, U>
