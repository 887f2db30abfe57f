package com.lanmevia.i18n.app.ui.authorization

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.AuthDataRepository
import com.elritix.data.LoginUserEntity
import com.lanmevia.i18n.app.ui.DisposableHolder
import group.deny.snsauth.AuthSuccess
import group.deny.snsauth.AuthType
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class SocialLoginViewModel(private val repository: AuthDataRepository = RepositoryProvider.provideAuthRepository()) :
    DisposableHolder(0) {

    /**
     * Successful logins and failures arrive on separate subjects, so callers watch both. A login
     * carries whether it made a new account and the platform; a failure carries the platform and
     * the error.
     */
    val loginSubject: BehaviorSubject<Pair<Boolean, String>> = BehaviorSubject.create()
    val errorSubject: BehaviorSubject<Pair<String, ResolvedErrorException>> = BehaviorSubject.create()

    /**
     * All three login methods share one chain and differ only in the repository call.
     */
    fun loginWithGoogle(token: String, newUser: Boolean) {
        login("google", repository.loginWithGoogle(0, token, newUser))
    }

    fun loginWithFacebook(token: String) {
        login("facebook", repository.loginWithFacebook(0, token))
    }

    fun loginWithLine(token: String) {
        login("line", repository.loginWithLine(0, 1, token))
    }

    fun loginWithWechat(code: String) {
        login("wechat", repository.loginWithWechat(0, code))
    }

    /** Logs in with what a platform's sign-in returned. */
    fun snsLogin(result: AuthSuccess) {
        val token = result.values["token"] ?: ""
        when (result.authType) {
            AuthType.AUTH_TYPE_FACEBOOK -> loginWithFacebook(token)
            AuthType.AUTH_TYPE_GOOGLE -> {
                val idToken = result.values["idToken"] ?: ""
                loginWithGoogle(result.values["token"] ?: idToken, idToken.isNotEmpty())
            }
            AuthType.AUTH_TYPE_LINE -> loginWithLine(token)
            else -> Unit
        }
    }

    private fun login(type: String, login: Single<LoginUserEntity>) {
        // The result is pushed to loginSubject on success and the error to errorSubject on
        // failure. The subscription is kept in this holder, so clearing it cancels a login still
        // in flight.
        addDisposable(
            login
                .doOnSuccess { loginSubject.onNext(it.user.isNew to type) }
                .doOnError { error ->
                    // Failures that did not come through the API's error mapping count as unknown.
                    errorSubject.onNext(
                        type to (error as? ResolvedErrorException
                            ?: ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, error.message ?: "", throwable = error))
                    )
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }
}
