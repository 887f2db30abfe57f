/*
 * Holds the account-binding state for the bind page and calls UserDataRepository for it. Bind and
 * unbind requests first emit a loading Resource, then an error Resource if they fail; on
 * completion, BindActionRunnable emits success and reloads the account list into messageSubject.
 * Every subscription is registered with addDisposable, so clear() cancels pending requests.
 * clickSubject carries list-row taps from onClick to its subscribers.
 */
package com.lanmevia.i18n.app.ui.account.bind

import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.UserDataRepository
import com.elritix.data.network.Function1Adapter
import com.elritix.data.network.request.SnsModel
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.DisposableHolder
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import io.reactivex.subjects.PublishSubject
import model.PaymentRepository

class BindViewModel(val repository: UserDataRepository) : DisposableHolder(0) {

    val messageSubject = AppUtils.createMessageSubject<Resource<PaymentRepository>>("create(...)")
    val unbindSubject = AppUtils.createResultSubject<Resource<String>>("create(...)")
    val bindSubject = AppUtils.createResultSubject<Resource<String>>("create(...)")

    /** The bind results, under the name the error handlers report to. */
    val bindStatus: PublishSubject<Resource<*>> get() = bindSubject as PublishSubject<Resource<*>>

    /** Taps on the list rows: the action (TYPE_BIND or TYPE_UNBIND) and the platform key. */
    val clickSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()

    /**
     * Emits the action together with the platform key, for example (TYPE_UNBIND, "google") arrives
     * as (1, "google").
     */
    fun onClick(type: Int, loginType: String) = clickSubject.onNext(type to loginType)

    fun bindAccount(token: String, platform: String, useIdToken: Boolean) = doBindAccount(token, platform, useIdToken)

    fun clear() = clearDisposables()

    companion object {
        const val TYPE_BIND = 0
        const val TYPE_UNBIND = 1
    }

    fun requestBindMessage() {
        // Wraps the fetched accounts in a success Resource. On failure, RxFunctionAdapter(3)
        // supplies the replacement value, and either result is pushed to messageSubject.
        val accounts = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.SingleMap(
                    repository.bindAccount(),
                    Function1Adapter(14) { Resource(SuccessState, it) },
                ),
                RxFunctionAdapter(3),
                null
            ),
            Function1Adapter(16) { messageSubject.onNext(it as Resource<PaymentRepository>) },
        ).subscribe()
        // Registered so that clear() disposes it if the page goes away before the response
        // arrives.
        addDisposable(accounts)
    }

    fun doBindAccount(token: String, platform: String, useIdToken: Boolean) {
        // Loading is emitted before the request starts, so observers can show progress first.
        bindSubject.onNext(Resource(LoadingState, null))
        val map = mutableMapOf("sns_platform" to platform)
        // Google sends either an ID token or an authorization code
        if ("google" == platform) {
            // For example, ("tok", "google", true) sends {sns_platform=google, id_token=tok}; any
            // other platform sends the token as access_token.
            map[if (useIdToken) "id_token" else "code"] = token
        } else {
            map["access_token"] = token
        }
        // Failures reach bindSubject through doOnError, and the empty error consumer in subscribe
        // keeps them out of RxJava's global error handler. On completion, BindActionRunnable type
        // 1 emits success and refreshes the list.
        val bindAccount = CompletableErrorTransform.transform(
            io.reactivex.internal.operators.completable.CompletableFromSingle(
                repository.coreStore.network.api.bindSns(map),
            )
        ).doOnError(Function1Adapter(17) {
            bindSubject.onNext(Resource(ErrorState(it as Throwable), null))
        }).doOnComplete(BindActionRunnable(this, 1)).subscribe({}, {})
        addDisposable(bindAccount)
    }

    fun refreshBindAccounts() {
        // Runs the same pipeline as requestBindMessage. BindActionRunnable calls it after each
        // successful bind or unbind, so the list shows the new state.
        val refreshBindAccounts = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            io.reactivex.internal.operators.single.SingleOnErrorReturn(
                io.reactivex.internal.operators.single.SingleMap(
                    repository.bindAccount(),
                    Function1Adapter(19) { Resource(SuccessState, it) },
                ),
                RxFunctionAdapter(4),
                null
            ),
            Function1Adapter(20) { messageSubject.onNext(it as Resource<PaymentRepository>) },
        ).subscribe()
        addDisposable(refreshBindAccounts)
    }

    fun unbindPlatform(platform: String) {
        unbindSubject.onNext(Resource(LoadingState, null))
        // Unbind results go to unbindSubject rather than bindSubject; on completion,
        // BindActionRunnable type 0 emits the success there.
        val unbindAccount = CompletableErrorTransform.transform(
            io.reactivex.internal.operators.completable.CompletableFromSingle(
                repository.coreStore.network.api.cancelSns(SnsModel(platform)),
            )
        ).doOnError(Function1Adapter(15) {
            unbindSubject.onNext(Resource(ErrorState(it as Throwable), null))
        }).doOnComplete(BindActionRunnable(this, 0)).subscribe({}, {})
        addDisposable(unbindAccount)
    }
}
