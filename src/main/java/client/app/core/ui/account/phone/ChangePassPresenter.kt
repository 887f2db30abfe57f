package client.app.core.ui.account.phone

import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The password reset screen's requests: [mPhoneSubject] holds the number bound to the signed-in
 * account (empty when there is none), [mResetSubject] fires once the password is changed, and
 * [mMessageSubject] carries each text the screen shows (a failure's description).
 */
class ChangePassPresenter(val userRepository: UserDataRepository, val authRepository: AuthDataRepository) {
    val mPhoneSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val mResetSubject: PublishSubject<Unit> = PublishSubject.create()
    val mMessageSubject: PublishSubject<String> = PublishSubject.create()
    val disposables = CompositeDisposable()

    fun getPhone() = mPhoneSubject.onNext(userRepository.store.user?.mobile.orEmpty())

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/** The code went out; the countdown already shows it, so nothing more is said. */
class ChangePassSendSmsSuccessHandler(private val presenter: ChangePassPresenter) : Consumer<Any> {
    override fun accept(result: Any) = Unit
}

class ChangePassSendSmsErrorHandler(private val presenter: ChangePassPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mMessageSubject.onNext(error.messageText())
}

class ResetPasswordSuccessHandler(private val presenter: ChangePassPresenter) : Action {
    override fun run() = presenter.mResetSubject.onNext(Unit)
}

class ResetPasswordErrorHandler(private val presenter: ChangePassPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mMessageSubject.onNext(error.messageText())
}
