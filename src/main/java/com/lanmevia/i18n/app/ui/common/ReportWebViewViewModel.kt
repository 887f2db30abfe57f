/*
 * Sends a web error report, with an optional image and mobile, through BookmarkDataRepository and
 * publishes the outcome on subject.
 */
package com.lanmevia.i18n.app.ui.common

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookmarkDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File

class ReportWebViewViewModel : ViewModel() {
    private val repository = BookmarkDataRepository(RepositoryProvider.coreStore, 1)

    val subject = PublishSubject.create<Boolean>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(reportImage: File?, content: String, mobile: String?) {
        // Errors become false, so subject only ever receives true or false and never an error.
        val disposable = repository.reportWebError(reportImage, content, mobile)
            .map { true }
            .onErrorReturn { false }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        // Kept so onCleared disposes any report still in flight.
        disposables.add(disposable)
    }
}
