/*
 * Drives the change-email screen. It mirrors the repository's user into userInfoSubject, asks the
 * auth repository to send a verification code, runs a resend countdown on chronometerSubject, and
 * submits the code to change the email. Results reach the UI through PublishSubjects and
 * stateLiveData. lastEmail and countdownSubscriber together decide whether another code may be
 * sent, and the ChangeEmailDisposable helpers do the refetch, success and failure steps of
 * changeEmail. Subscriptions are held until onCleared.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.lanmevia.i18n.app.ui.account.email.EmailState
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import com.evbetor.app.injection.RepositoryProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import entity.BenefitsMessage
import app.model.User
import java.util.concurrent.TimeUnit

class ChangeEmailViewModel constructor(
    val userInfoRepository: UserDataRepository,
    private val authDataRepository: AuthDataRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject keeps the latest user, so a subscriber that arrives after the repository
     * has emitted still receives it.
     */
    private val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val resendSubject: PublishSubject<Boolean> = PublishSubject.create()
    val errorSubject: PublishSubject<BenefitsMessage> = PublishSubject.create()
    val changeEmailSubject: PublishSubject<BenefitsMessage> = PublishSubject.create()

    val stateLiveData = MutableLiveData<EmailState>()
    var lastEmail: String = ""
    /**
     * Kept outside disposables so the countdown can be cancelled on its own without ending the
     * other subscriptions.
     */
    var countdownSubscriber: Disposable? = null
    val chronometerSubject: PublishSubject<Long> = PublishSubject.create()

    /** The names ChangeEmailFragment and ChangeEmailActivity read these by. */
    val userInfo get() = userInfoSubject
    val sendCodeSubject get() = resendSubject
    val verifySubject get() = changeEmailSubject
    val emailState get() = stateLiveData
    val resendTicks get() = chronometerSubject

    init {
        disposables.add(
            userInfoRepository.rxUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                }
                .subscribe()
        )

        // A new view model starts at the email input step, and sendChangeEmailCode can move it to
        // VERIFY_CODE.
        stateLiveData.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        // The countdown is not in disposables, so it has to be disposed separately here.
        countdownSubscriber?.dispose()
        disposables.dispose()
    }

    // A different email cancels the running countdown; the same email may only restart once it has finished.
    private fun checkCountdown(email: String): Boolean? {
        // Returns null when the email matches lastEmail and no countdown was ever started, and
        // callers that compare with false treat this as allowed.
        return if (email == lastEmail) {
            countdownSubscriber?.isDisposed
        } else {
            countdownSubscriber?.dispose()
            true
        }
    }

    /** false while the countdown of a code sent to [email] still runs. */
    fun canResend(email: String): Boolean? = checkCountdown(email)

    fun sendCode(email: String, type: String, again: Boolean) = sendChangeEmailCode(email, type, again)

    fun sendChangeEmailCode(email: String, type: String, again: Boolean) {
        // Null or true goes on to send a code, while false means a countdown for this same email
        // is still running.
        if (checkCountdown(email) != false) {
            if (checkCountdown(email) != false) {
                lastEmail = email
                // intervalRange emits 0 through 60, one value per second and starting at once, so
                // chronometerSubject sees 60, 59 and so on down to 0 before the interval
                // completes.
                countdownSubscriber = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                    .doOnNext {
                        chronometerSubject.onNext(60 - it)
                    }
                    .subscribe()
            }

            // The error is reported in doOnError and then turned into completion, so the bare
            // subscribe() never receives it.
            disposables.add(
                authDataRepository.sendNoLoginCode(email, type)
                    .doOnSuccess {
                        resendSubject.onNext(again)
                    }
                    .doOnError {
                        // Resetting the display to 0 and disposing the countdown lets the same
                        // email pass checkCountdown on the next attempt.
                        chronometerSubject.onNext(0L)
                        countdownSubscriber?.dispose()
                        // Client errors (4xx) are reported with the generic code 400
                        val error = ExceptionTransform.resolveError(it)
                        val exCode = error.exCode
                        // For example, exCode 404 is reported as code 400, while exCode 500 keeps
                        // error.code.
                        val code = if (exCode in 400 until 500) 400 else error.code
                        errorSubject.onNext(BenefitsMessage(code, error.desc))
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            )

        } else {
            // A code for this email is already counting down, so a first request goes straight to
            // code entry without sending again.
            if (!again) {
                stateLiveData.value = EmailState.VERIFY_CODE
            }
        }
    }

    /**
     * Sets [email] as the account's email with the [code] sent to it. On success the user is
     * fetched again before changeEmailSubject emits; a failure goes to errorSubject.
     */
    fun changeEmail(email: String, code: String, type: String) {
        // The string from setEmailCode is wrapped with code 0. The flatMap then refetches the
        // user, discards that result and passes the original message on, so a failure in either
        // request reaches ChangeEmailDisposable2.
        disposables.add(
            authDataRepository.setEmailCode(email, code, type)
                .map { message -> BenefitsMessage(0, message) }
                .flatMap { message -> ChangeEmailDisposable3(this).invoke(message).ignoreElement().toSingleDefault(message) }
                .subscribe({ ChangeEmailDisposable1(this).invoke(it) }, { ChangeEmailDisposable2(this).invoke(it) })
        )
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself,
            // and any other class ends in the exception below.
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                return ChangeEmailViewModel(
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
