/*
 * Publishes a failed tag submission to the view model's result subject as an error Resource with
 * no data, coded from the throwable.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.AppUtils
import resource.ErrorState
import resource.Resource

internal class SubmitTagErrorHandler(private val viewModel: BookTagViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.resultSubject.onNext(Resource(ErrorState(AppUtils.getErrorCode(e, e), AppUtils.getErrorDescription("desc", e)), null))
    }
}
