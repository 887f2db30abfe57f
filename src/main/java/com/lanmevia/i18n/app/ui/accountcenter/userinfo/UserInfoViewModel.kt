/*
 * Holds the user info screen's state as Rx subjects. On creation it subscribes to the repository's
 * user stream and starts an upload pipeline that sends each file pushed into avatarUploadSubject
 * to repository.uploadAvatar. A successful upload emits on avatarSavedSubject, and a failure puts
 * its resolved description on errorMessageSubject. Both subscriptions are held in disposables and
 * ended in onCleared.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.ExceptionTransform
import com.evbetor.app.injection.RepositoryProvider
import app.model.User
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

class UserInfoViewModel(
    private val repository: UserDataRepository
) : ViewModel() {

    /**
     * A BehaviorSubject, so a late subscriber still receives the latest user.
     */
    val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val errorMessageSubject: PublishSubject<String> = PublishSubject.create()
    val avatarSavedSubject: PublishSubject<Any> = PublishSubject.create()
    val avatarUploadSubject: BehaviorSubject<File> = BehaviorSubject.create()
    /**
     * Becomes true on the first user emission; nothing in this class sets it back to false.
     */
    var isUserInfoLoaded = false

    /** The names UserInfoFragment reads these streams by. */
    val userSubject get() = userInfoSubject
    val messageSubject get() = errorMessageSubject
    /** Emits once an avatar upload has been saved. */
    val eventSubject get() = avatarSavedSubject
    /**
     * Asks RepositoryProvider again on every read; the value is not cached.
     */
    val isLogin: Boolean get() = RepositoryProvider.isLogin()

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        disposables.add(repository.rxUser().doOnNext {
            isUserInfoLoaded = true
            userInfoSubject.onNext(it)
        }.subscribe())

        // Each picked avatar file is uploaded; upload errors are reported and swallowed
        disposables.add(avatarUploadSubject
                .flatMapCompletable { upload ->
                    repository.uploadAvatar(upload)
                            .doOnComplete {
                                avatarSavedSubject.onNext(Any())
                            }
                            .doOnError {
                                val e = ExceptionTransform.resolveError(it)
                                // onErrorComplete below turns the failure into completion, so the
                                // outer stream stays subscribed and the next file is still
                                // uploaded.
                                errorMessageSubject.onNext(e.desc)
                            }
                            .onErrorComplete()
                }
                .doOnError {
                    // Reached only by errors outside the inner upload chain; an error without a
                    // message posts nothing.
                    it.message?.let { msg ->
                        errorMessageSubject.onNext(msg)
                    }
                }
                .subscribe())
    }

    override fun onCleared() {
        // Disposing ends both the user and upload subscriptions when the view model is cleared.
        disposables.dispose()
    }
}
