package com.lanmevia.i18n.app.ui.account.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.account.email.EmailState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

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
    val disposables = CompositeDisposable()

    /** After each code sent: whether it was a resend (a first send moves on to the code page). */
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** Each failed request, with its code and description. */
    val codeSubject: PublishSubject<ResolvedErrorException> = PublishSubject.create()

    /** Each finished bind or login. */
    val sendSubject: PublishSubject<Boolean> = PublishSubject.create()

    val stateLiveData = MutableLiveData<EmailState>()

    var lastEmail = ""
    private var lastType = ""

    /** The countdown of the last code sent. */
    var countdownSubscriber: Disposable? = null

    /** Seconds left before a code may be sent again; 0 when it may. */
    val completeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    init {
        // Every new ViewModel starts at INPUT_EMAIL.
        stateLiveData.value = EmailState.INPUT_EMAIL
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

    /** Sends the code again to [email], of the same kind as the last one. */
    fun sendCodeTo(email: String) = sendCode(email, lastType, true)

    fun sendCode(email: String, type: String, isResend: Boolean) {
        // Only false skips the request, meaning the same email with its countdown still live.
        // Example: sending to one address twice in a row goes straight to VERIFY_CODE on the
        // second tap, with no new request.
        if (isSendingTo(email) == false) {
            if (!isResend) {
                stateLiveData.value = EmailState.VERIFY_CODE
            }
            return
        }
        lastEmail = email
        lastType = type
        // A success starts a fresh 60-second countdown; a failure goes to codeSubject.
        disposables.add(
            authRepository.sendNoLoginCode(email, type)
                .subscribe({
                    loadingSubject.onNext(isResend)
                    startCountdown()
                }, { error -> codeSubject.onNext(ExceptionTransform.resolveError(error)) })
        )
    }

    private fun startCountdown() {
        countdownSubscriber?.dispose()
        countdownSubscriber = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .map { 60 - it }
            .subscribe { completeSubject.onNext(it) }
    }

    /** Binds [email] to the account with [code]; the user is then fetched again. */
    fun bindEmail(email: String, code: String, type: String) {
        disposables.add(
            authRepository.setEmailCode(email, code, type)
                .flatMap { result -> userRepository.getUserInfo().map { result } }
                .subscribe({ sendSubject.onNext(true) },
                    { error -> codeSubject.onNext(ExceptionTransform.resolveError(error)) })
        )
    }

    /** Signs in with [email] and the [code] sent to it. */
    fun emailCodeLogin(email: String, code: String) {
        disposables.add(
            authRepository.loginWithEmailCode(0, email, code)
                .subscribe({ sendSubject.onNext(true) },
                    { error -> codeSubject.onNext(ExceptionTransform.resolveError(error)) })
        )
    }
}
