/*
 * Receives the WeChat authorization result broadcast and, on success, binds the WeChat account
 * through the fragment's view model, using the same loading, error and success flow as
 * doBindAccount. A failed or cancelled result only closes the fragment's loading dialog, if one
 * exists.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.network.Function1Adapter
import resource.ErrorState
import resource.LoadingState
import resource.Resource

class WechatLoginReceiver(private val fragment: BindFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A missing result extra reads as false, so it is handled as cancelled.
        val resultCode = if (intent.getBooleanExtra(
                "result",
                false
            )
        ) Activity.RESULT_OK else Activity.RESULT_CANCELED
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A missing code is sent as an empty string; the request is still made.
                val code: String = intent.getStringExtra("code") ?: ""
                val viewModel = fragment.viewModel
                viewModel.bindSubject.onNext(Resource(LoadingState, null))
                // WeChat binds with the authorization code instead of an access token
                val params = mutableMapOf("sns_platform" to "weixin", "code" to code)
                // On completion, BindActionRunnable type 2 emits success on bindSubject and
                // refreshes the list, the same as type 1.
                val bindAccount = CompletableErrorTransform.transform(
                    io.reactivex.internal.operators.completable.CompletableFromSingle(
                        viewModel.repository.coreStore.network.api.bindSns(params),
                    )
                ).doOnError(Function1Adapter(18) {
                    viewModel.bindSubject.onNext(Resource(ErrorState(it as Throwable), null))
                }).doOnComplete(BindActionRunnable(viewModel, 2)).subscribe()
                // Registered with the view model's disposables so that clear() cancels it along
                // with the others.
                viewModel.addDisposable(bindAccount)
            }

            else -> fragment.loadingDialog?.dismiss()
        }
    }
}
