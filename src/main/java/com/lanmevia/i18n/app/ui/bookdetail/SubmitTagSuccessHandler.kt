/*
 * Publishes a success Resource with empty-string data to the view model's result subject, ignoring
 * the returned message.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import app.model.MessageResult
import resource.Resource
import resource.SuccessState

internal class SubmitTagSuccessHandler(private val viewModel: BookTagViewModel) : (MessageResult) -> Unit {
    override fun invoke(it: MessageResult) {
        viewModel.resultSubject.onNext(Resource(SuccessState, ""))
    }
}
