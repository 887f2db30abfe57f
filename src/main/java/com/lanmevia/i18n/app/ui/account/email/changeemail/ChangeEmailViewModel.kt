package com.lanmevia.i18n.app.ui.account.email.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c0_2
import com.lanmevia.i18n.app.ui.account.email.EmailState
import errors.parseError
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import model.BenefitsMessage
import model.User
import repository.AuthRepository
import repository.UserRepository
import java.util.concurrent.TimeUnit

class ChangeEmailViewModel constructor(
    val userInfoRepository: UserRepository,
    private val authDataRepository: AuthRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val userInfoSubject = a_2<User>()
    val resendSubject = a_2<Boolean>()
    val errorSubject = PublishSubject<BenefitsMessage>()
    val changeEmailSubject = a_2<BenefitsMessage>()

    val stateLiveData = c0_2<EmailState>()
    var lastEmail: String = ""
    var countdownSubscriber: LambdaSubscriber<Long>? = null
    val chronometerSubject = PublishSubject<Long>()

    init {
        disposables.add(
            userInfoRepository.observeUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                }
                .subscribe()
        )

        stateLiveData.i(EmailState.INPUT_EMAIL)
    }

    override fun onCleared() {
        // Stops the countdown from ticking once the ViewModel is cleared.
        countdownSubscriber?.dispose()
    }

    // A different email cancels the running countdown; the same email may only restart once it has finished.
    private fun checkCountdown(email: String): Boolean? {
        return if (email == lastEmail) {
            countdownSubscriber?.isDisposed
        } else {
            countdownSubscriber?.dispose()
            true
        }
    }

    fun sendChangeEmailCode(email: String, type: String, again: Boolean) {
        // checkCountdown gives null while no countdown exists, and null counts as allowed here;
        // only false (same email, still counting) blocks a new send.
        if (checkCountdown(email) != false) {
            if (checkCountdown(email) != false) {
                lastEmail = email
                countdownSubscriber = mi.e_2.e(TimeUnit.SECONDS)
                    .doOnNext {
                        // Pushes the seconds left: tick value 0 gives 60, tick value 15 gives 45.
                        chronometerSubject.onNext(60 - it)
                    }
                    .subscribe() as LambdaSubscriber<Long>
            }

            disposables.add(
                authDataRepository.sendChangeEmailCode(email, type)
                    .doOnSuccess {
                        resendSubject.onNext(again)
                    }
                    .doOnError {
                        // Zero resets the displayed countdown, and disposing it lets the same
                        // email be sent again at once.
                        chronometerSubject.onNext(0L)
                        countdownSubscriber?.dispose()
                        // Client errors (4xx) are reported with the generic code 400
                        val exCode = it.parseError().exCode
                        val code = if (exCode in 400 until 500) 400 else it.parseError().code
                        errorSubject.onNext(BenefitsMessage(code, it.parseError().desc))
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            )

        } else {
            // Same email with its countdown still running: no new code is requested; a first send
            // passes VERIFY_CODE to stateLiveData, while a resend changes nothing.
            if (!again) {
                stateLiveData.i(EmailState.VERIFY_CODE)
            }
        }
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts ChangeEmailViewModel or any supertype of it; every other class throws.
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                return ChangeEmailViewModel(
                    injection.RepositoryProvider.provideUserRepository(),
                    injection.RepositoryProvider.provideAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
