package com.lanmevia.i18n.app.ui.account.bind

import androidx.activity.q_2
import androidx.appcompat.app.k0_2
import resource.Resource
import resource.Status

// Reports a failed account binding on the bind status stream.
internal class WechatBindErrorHandler(private val viewModel: BindViewModel) : Function1<Throwable, Unit> {
    /**
     * Emits the same null-data Error as doBindAccount's failure, so observers handle both alike.
     */
    override fun invoke(error: Throwable) {
        viewModel.bindStatus.onNext(Resource(Status.Error(q_2.a(error, "it", error), k0_2.b(error, "desc")), null))
    }
}
