package com.lanmevia.i18n.app.ui.authorization

import com.evbetor.app.injection.AppUtils
import com.elritix.data.AuthDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.accountcenter.record.reward.SwitchConsumer
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.single.e_2
import model.UserInfo

class SocialLoginViewModel(private val repository: AuthDataRepository) :
    DisposableHolder() {

    /**
     * Successful logins and failures arrive on separate subjects, so callers watch both.
     */
    val loginSubject = AppUtils.newBehaviorSubject("create(...)")
    val errorSubject = AppUtils.newBehaviorSubject("create(...)")

    /**
     * All three login methods share one chain and differ only in the repository call.
     */
    fun doGoogleLogin(token: String, newUser: Boolean) {
        val login = repository.loginWithGoogle(
            0,
            token,
            newUser
        )
        // The user is pushed to loginSubject on success and the error to errorSubject on failure.
        val withSuccess = e_2(login, SwitchConsumer(8) { user: UserInfo ->
            loginSubject.onNext(user)
        }, 1)
        val withError = e_2(withSuccess, SwitchConsumer(9) { error: Throwable ->
            errorSubject.onNext(error)
        }, 0)
        val completable = c_2(withError, 3)
        // The subscription is kept in this holder, so clearing it cancels a login still in flight.
        addDisposable(c_2(completable, 4).g())
    }

    fun doFacebookLogin(token: String) {
        val login = repository.loginWithFacebook(0, token)
        val withSuccess = e_2(login, SwitchConsumer(10) { user: UserInfo ->
            loginSubject.onNext(user)
        }, 1)
        val withError = e_2(withSuccess, SwitchConsumer(11) { error: Throwable ->
            errorSubject.onNext(error)
        }, 0)
        val completable = c_2(withError, 3)
        addDisposable(c_2(completable, 4).g())
    }

    fun doLineLogin(token: String) {
        val login = repository.loginWithLine(1, 0, token)
        val withSuccess = e_2(login, SwitchConsumer(4) { user: UserInfo ->
            loginSubject.onNext(user)
        }, 1)
        val withError = e_2(withSuccess, SwitchConsumer(5) { error: Throwable ->
            errorSubject.onNext(error)
        }, 0)
        val completable = c_2(withError, 3)
        addDisposable(c_2(completable, 4).g())
    }
}
