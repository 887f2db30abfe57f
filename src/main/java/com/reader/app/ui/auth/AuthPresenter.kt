package com.reader.app.ui.auth

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.AuthDataRepository
import com.elritix.data.LoginUserEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * Phone sign-in and registration: the requests' actions report on the subjects, and [attach]
 * hands each report to the view (on the main thread): whether the number has an account (the
 * login form, else the registration form), a sign-in, an error, a message.
 */
class AuthPresenter(val mAuthRepository: AuthDataRepository, private val view: AuthView) {

    interface AuthView {
        fun showRegisterForm()
        fun showLoginForm()
        fun onAuthSuccess()
        fun showError(msg: String)
        fun showMessage(message: String)
    }

    val mMobileExistsSubject: PublishSubject<Boolean> = PublishSubject.create()
    val mAuthSubject: PublishSubject<Unit> = PublishSubject.create()
    val mErrorSubject: PublishSubject<String> = PublishSubject.create()
    val mMessageSubject: PublishSubject<String> = PublishSubject.create()
    val disposables = CompositeDisposable()

    fun attach() {
        val main = AndroidSchedulers.mainThread()
        disposables.addAll(
            mMobileExistsSubject.observeOn(main).subscribe { exists -> if (exists) view.showLoginForm() else view.showRegisterForm() },
            mAuthSubject.observeOn(main).subscribe { view.onAuthSuccess() },
            mErrorSubject.observeOn(main).subscribe { view.showError(it) },
            mMessageSubject.observeOn(main).subscribe { view.showMessage(it) }
        )
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/** An error's text as the screens show it: the server's (or the resolved) description. */
internal fun Throwable.messageText(): String = (this as? ResolvedErrorException)?.desc ?: message.orEmpty()

/** The code went out; the countdown already shows it, so nothing more is said. */
class SendSmsSuccessAction(private val presenter: AuthPresenter) : Consumer<Any> {
    override fun accept(result: Any) = Unit
}

class SendSmsErrorAction(private val presenter: AuthPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mMessageSubject.onNext(error.messageText())
}

class CheckMobileSuccessAction(private val presenter: AuthPresenter) : Consumer<Boolean> {
    override fun accept(exists: Boolean) = presenter.mMobileExistsSubject.onNext(exists)
}

class CheckMobileErrorAction(private val presenter: AuthPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mErrorSubject.onNext(error.messageText())
}

class LoginSuccessAction(private val presenter: AuthPresenter) : Consumer<LoginUserEntity> {
    override fun accept(user: LoginUserEntity) = presenter.mAuthSubject.onNext(Unit)
}

/** Reports a failed sign-in as it passes (the subscriber then ignores it). */
class LoginErrorAction(private val presenter: AuthPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mErrorSubject.onNext(error.messageText())
}

/** The failure was already reported by LoginErrorAction. */
object LoginErrorIgnoreAction : Consumer<Throwable> {
    override fun accept(error: Throwable) = Unit
}

class RegisterSuccessAction(private val presenter: AuthPresenter) : Consumer<LoginUserEntity> {
    override fun accept(user: LoginUserEntity) = presenter.mAuthSubject.onNext(Unit)
}

class RegisterErrorAction(private val presenter: AuthPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mErrorSubject.onNext(error.messageText())
}
