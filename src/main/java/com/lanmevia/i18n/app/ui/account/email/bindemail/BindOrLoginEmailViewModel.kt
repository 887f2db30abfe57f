package com.lanmevia.i18n.app.ui.account.email.bindemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2
import com.evbetor.app.injection.AppUtils
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.network.FunctionAdapter
import com.lanmevia.i18n.app.ui.account.email.EmailState
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import reactive.Single

/**
 * 绑定或登录邮箱页面使用的 ViewModel
 */
class BindOrLoginEmailViewModel(
    val userRepository: UserDataRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {

    /**
     * Everything added here is disposed in onCleared, together with the countdown.
     */
    val disposables = io.reactivex.disposables.a_2()

    val emailSubject: io.reactivex.subjects.c_2<String> =
        AppUtils.newPublishSubject("create(...)")
    val loadingSubject: io.reactivex.subjects.c_2<Boolean> =
        AppUtils.newPublishSubject("create(...)")
    val codeSubject: io.reactivex.subjects.f_2<String> =
        AppUtils.newBehaviorSubject("create(...)")
    val sendSubject: io.reactivex.subjects.c_2<Boolean> =
        AppUtils.newPublishSubject("create(...)")

    val stateLiveData = s0_2<EmailState>()

    var lastEmail = ""

    var countdownSubscriber: LambdaSubscriber? = null
    val completeSubject: io.reactivex.subjects.f_2<Boolean> =
        AppUtils.newBehaviorSubject("create(...)")

    init {
        val requestUserInfoHandler = { _: Any? -> }
        val function1Adapter = Function1Adapter(2, requestUserInfoHandler)
        val onError = io.reactivex.internal.functions.b_2.d
        io.reactivex.internal.operators.flowable.p_2(userRepository.rxUser(), function1Adapter, onError)
            .f().also {
                disposables.b(it)
            }

        // Every new ViewModel starts at INPUT_EMAIL.
        stateLiveData.i(EmailState.INPUT_EMAIL)
    }

    public override fun onCleared() {
        countdownSubscriber?.dispose()
        disposables.dispose()
    }

    /**
     * 返回 false 表示同一邮箱的倒计时仍在进行
     */
    fun isSendingTo(email: String): Boolean? {
        var isDisposed: Boolean? = true
        if (email == lastEmail) {
            isDisposed = countdownSubscriber?.isDisposed
        } else {
            countdownSubscriber?.dispose()
        }
        return isDisposed
    }

    fun sendCode(email: String, type: String, isResend: Boolean) {
        // Only false skips the request, meaning the same email with its countdown still live.
        // Example: sending to one address twice in a row goes straight to VERIFY_CODE on the
        // second tap, with no new request.
        if (isSendingTo(email) == false) {
            if (!isResend) {
                stateLiveData.i(EmailState.VERIFY_CODE)
            }
            return
        }

        // Starts a fresh one-second interval and records the email for the next comparison.
        if (isSendingTo(email) != false) {
            lastEmail = email
            val interval = Single.interval(TimeUnit.SECONDS)
            val startChronometerHandler = { _: Long -> }
            val function1Adapter = Function1Adapter(5, startChronometerHandler)
            val ds = io.reactivex.internal.functions.b_2.d
            val flowableDoOnNext = io.reactivex.internal.operators.flowable.p_2(interval, function1Adapter, ds)
            countdownSubscriber = flowableDoOnNext.f() as LambdaSubscriber
        }
        // Success emits true on sendSubject, and a first send moves to VERIFY_CODE. An error emits
        // false, and the state stays where it is.
        val single = authRepository.sendNoLoginCode(email, type).let { single ->
            val sendBindEmailCodeHandler = { _: Any? ->
                sendSubject.onNext(true)
                if (!isResend) {
                    stateLiveData.i(EmailState.VERIFY_CODE)
                }
            }
            val networkAd = FunctionAdapter(27, sendBindEmailCodeHandler)
            io.reactivex.internal.operators.single.e_2(single, networkAd, 1)
        }.let { single ->
            val sendBindEmailCodeErrorHandler = { _: Throwable ->
                sendSubject.onNext(false)
            }
            val netErrorAd = FunctionAdapter(
                28,
                sendBindEmailCodeErrorHandler
            )
            io.reactivex.internal.operators.single.e_2(single, netErrorAd, 0)
        }.let { single ->
            io.reactivex.internal.operators.completable.c_2(single, 3)
        }.let { completable ->
            io.reactivex.internal.operators.completable.c_2(completable, 4)
        }.g()
        // The request subscription is disposed with the ViewModel.
        disposables.b(single)
    }
}
