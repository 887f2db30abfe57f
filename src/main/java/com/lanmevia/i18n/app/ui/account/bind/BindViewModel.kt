package com.lanmevia.i18n.app.ui.account.bind

import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.UserDataRepository
import com.elritix.data.network.Function1Adapter
import com.elritix.data.network.request.SnsModel
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import resource.ErrorState
import resource.LoadingState2
import resource.Resource
import resource.SuccessState

/**
 * messageSubject carries the bound account list, and bindSubject and unbindSubject carry each
 * request's loading, error and success states.
 */
class BindViewModel(val repository: UserDataRepository) : DisposableHolder(0) {

    val messageSubject = AppUtils.createMessageSubject("create(...)")
    val unbindSubject = AppUtils.createResultSubject("create(...)")
    val bindSubject = AppUtils.createResultSubject("create(...)")

    /**
     * SingleOnErrorReturn turns a failed load into an emitted value, so messageSubject gets a
     * result instead of the stream ending in an error.
     */
    fun requestBindMessage() {
        val accounts = io.reactivex.internal.operators.single.e_2(
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.f_2(
                    repository.bindAccount(),
                    Function1Adapter(14) { Resource(SuccessState, it) },
                    2
                ),
                RxFunctionAdapter(3),
                null
            ),
            Function1Adapter(16) { messageSubject.onNext(it) },
            1
        ).f()
        addDisposable(accounts)
    }

    fun doBindAccount(token: String, platform: String, useIdToken: Boolean) {
        // Loading is emitted before the request starts, and then either an error or a success
        // follows.
        bindSubject.onNext(Resource(LoadingState2, null))
        // For example, Google with useIdToken true sends {sns_platform=google, id_token=token},
        // while "facebook" sends {sns_platform=facebook, access_token=token}.
        val map = mutableMapOf("sns_platform" to platform)
        // Google sends either an ID token or an authorization code
        if ("google" == platform) {
            map[if (useIdToken) "id_token" else "code"] = token
        } else {
            // useIdToken is ignored for every platform except Google.
            map["access_token"] = token
        }
        val bindAccount = CompletableErrorTransform.transform(
            io.reactivex.internal.operators.completable.c_2(
                repository.source.remote.api.bindAccount(map),
                3
            )
        ).f(Function1Adapter(17) {
            bindSubject.onNext(Resource(ErrorState(it), null))
        }).e(BindActionRunnable(this, 1)).g()
        addDisposable(bindAccount)
    }

    /**
     * This uses the same pipeline as requestBindMessage and runs after each successful bind or
     * unbind, so the list follows the server.
     */
    fun refreshBindAccounts() {
        val refreshBindAccounts = io.reactivex.internal.operators.single.e_2(
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.f_2(
                    repository.bindAccount(),
                    Function1Adapter(19) { Resource(SuccessState, it) },
                    2
                ),
                RxFunctionAdapter(4),
                null
            ),
            Function1Adapter(20) { messageSubject.onNext(it) },
            1
        ).f()
        addDisposable(refreshBindAccounts)
    }

    fun unbindPlatform(platform: String) {
        // Failures go to unbindSubject, and success arrives through BindActionRunnable type 0.
        unbindSubject.onNext(Resource(LoadingState2, null))
        val unbindAccount = CompletableErrorTransform.transform(
            io.reactivex.internal.operators.completable.c_2(
                repository.source.remote.api.unbindAccount(SnsModel(platform)),
                3
            )
        ).f(Function1Adapter(15) {
            unbindSubject.onNext(Resource(ErrorState(it), null))
        }).e(BindActionRunnable(this, 0)).g()
        addDisposable(unbindAccount)
    }
}
