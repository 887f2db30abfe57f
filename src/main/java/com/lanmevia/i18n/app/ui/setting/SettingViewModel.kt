package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.elritix.data.SystemDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import java.io.File

/**
 * Exposes result, message and error streams; only messageSubject is built directly instead of
 * through AppUtils.newSubject. resultSubject carries the update check, errorSubject the book cache
 * size and messageSubject the image cache size, both as display text.
 */
class SettingViewModel(
    val repository: SystemDataRepository
) : DisposableHolder(0) {

    val resultSubject: PublishSubject<Resource<*>> = AppUtils.newSubject("create(...)")

    init {
        // created without being kept
        BehaviorSubject.create<Any>()
    }

    val messageSubject: PublishSubject<String> = PublishSubject.create()

    val errorSubject: PublishSubject<String> = AppUtils.newSubject("create(...)")

    /** The update check's states, under the name the update click reads. */
    val updateSubject get() = resultSubject

    /** Measures the book data under [filesDir] off the main thread; errors are only printed. */
    fun requestBookCache(filesDir: File?) {
        if (filesDir != null) {
            addDisposable(measure(filesDir).subscribe({ errorSubject.onNext(it) }, { it.printStackTrace() }))
        }
    }

    /** With a null directory nothing is measured and the label keeps its text. */
    fun requestImageCache(cacheDir: File?) {
        if (cacheDir != null) {
            addDisposable(measure(cacheDir).subscribe({ messageSubject.onNext(it) }, { it.printStackTrace() }))
        }
    }

    private fun measure(dir: File): Single<String> =
        Single.fromCallable { CommonUtils.formatFileSize(CommonUtils.calculateSize(dir)) }
            .subscribeOn(Schedulers.io())
}
