package com.lanmevia.i18n.app.ui.account.bind

import com.evbetor.app.injection.AppUtils
import resource.Resource
import resource.Status

// Reports a failed account binding on the bind status stream.
internal class TwitterBindErrorHandler(private val viewModel: BindViewModel) : Function1<Throwable, Unit> {
    /**
     * Emits the same null-data Error as doBindAccount's failure, so observers handle both alike.
     */
    override fun invoke(error: Throwable) {
        viewModel.bindStatus.onNext(Resource(Status.Error(AppUtils.getErrorCodeChecked(error, "it", error), AppUtils.getErrorDescription("desc", error)), null))
    }
}
