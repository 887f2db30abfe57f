/*
 * Forwards each loaded BookInfo list to the view model's autoSubscribeSubject, which passes it on
 * to that subject's subscribers.
 */
package com.lanmevia.i18n.app.ui.setting

import app.model.BookInfo

class AutoSubscribeDisposableCallback(private val viewModel: AutoSubscribeViewModel) :
    (List<BookInfo>) -> Unit {
    override fun invoke(value: List<BookInfo>) {
        viewModel.autoSubscribeSubject.onNext(value)
    }
}
