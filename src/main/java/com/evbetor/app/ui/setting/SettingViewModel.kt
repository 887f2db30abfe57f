/*
 * View model that measures cache directories and publishes their sizes as formatted text. Each
 * request builds a one-shot observable that computes a byte count, maps it to a string and pushes
 * it into a BehaviorSubject. Observers that subscribe later still receive the latest size. Each
 * subscription is registered through addDisposable.
 */
package com.evbetor.app.ui.setting

import core.app.base.model.Resource
import core.app.base.ui.BaseViewModel
import core.app.base.ui.setting.CacheFilter
import core.app.base.ui.setting.DirectorySizeCallable
import core.app.base.ui.setting.FileSizeFormatter
import core.data.source.model.AppVersion
import core.data.source.repository.AppRepository
import core.lib.kit.common.extension.helper.util.DateUtils2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

class SettingViewModel(repository: AppRepository) : BaseViewModel() {

    private val clearSubject = PublishSubject.create<String>()
    val appVersion: BehaviorSubject<Resource<AppVersion>> = BehaviorSubject.create()
    /**
     * Replays the last size to new observers, so a screen re-subscribing sees it without a new
     * request.
     */
    val imageCacheSize: BehaviorSubject<String> = BehaviorSubject.create()
    val bookCacheSize: BehaviorSubject<String> = BehaviorSubject.create()

    fun clearCache(file: File): Observable<Boolean> {
        return Observable.fromCallable {
            file.list(CacheFilter)
            return@fromCallable true
        }
                .subscribeOn(Schedulers.io())
    }

    fun requestBookCache(cacheDir: File?) {
        // A null directory publishes nothing, and the subject keeps its previous value.
        if (cacheDir != null) {
            // No scheduler is set, so the size is computed on the thread that calls this method.
            val disposable = Observable.fromCallable(DirectorySizeCallable(cacheDir))
                    .map(FileSizeFormatter)
                    .subscribe({
                        bookCacheSize.onNext(it)
                    }, {
                        it.printStackTrace()
                    })
            addDisposable(disposable)
        }
    }

    fun requestImageCache(cacheDir: File?) {
        if (cacheDir != null) {
            // Here the value is pushed in doOnNext, so the final subscriber only needs to handle
            // errors.
            val disposable = Observable.fromCallable { DateUtils2.fileSize(cacheDir) }
                    .map(FileSizeMapper)
                    .doOnNext { imageCacheSize.onNext(it) }
                    .subscribe(NoopConsumer, {
                        it.printStackTrace()
                    })
            addDisposable(disposable)
        }
    }

    /**
     * Maps a byte count to display text through DateUtils2.formatFileSize.
     */
    object FileSizeMapper : io.reactivex.functions.Function<Long, String> {
        override fun apply(file: Long): String {
            return DateUtils2.formatFileSize(file)
        }
    }

    object NoopConsumer : Consumer<String> {
        override fun accept(t: String?) {
        }
    }
}
