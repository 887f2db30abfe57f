package client.app.core.ui.account.phone

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * The phone binding screen's requests: [mBindSubject] fires once the number is bound, and
 * [mMessageSubject] carries each text the screen shows (a failure's description).
 */
class BindPhonePresenter(val userRepository: UserDataRepository, val authRepository: AuthDataRepository) {
    val mBindSubject: PublishSubject<Unit> = PublishSubject.create()
    val mMessageSubject: PublishSubject<String> = PublishSubject.create()
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/** An error's text as the screens show it: the server's (or the resolved) description. */
internal fun Throwable.messageText(): String = (this as? ResolvedErrorException)?.desc ?: message.orEmpty()

/** The code went out; the countdown already shows it, so nothing more is said. */
class SendSmsSuccessHandler(private val presenter: BindPhonePresenter) : Consumer<Any> {
    override fun accept(result: Any) = Unit
}

class SendSmsErrorHandler(private val presenter: BindPhonePresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mMessageSubject.onNext(error.messageText())
}

class BindPhoneSuccessHandler(private val presenter: BindPhonePresenter) : Action {
    override fun run() = presenter.mBindSubject.onNext(Unit)
}

class BindPhoneErrorHandler(private val presenter: BindPhonePresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.mMessageSubject.onNext(error.messageText())
}
