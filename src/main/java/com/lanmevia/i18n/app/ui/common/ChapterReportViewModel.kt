package com.lanmevia.i18n.app.ui.common

import androidx.lifecycle.ViewModel
import app.model.MessageResult
import com.elritix.data.BookmarkDataRepository
import com.evbetor.app.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import resource.ErrorState
import resource.Resource

/**
 * Sends a web page problem report (text, optional screenshot, page url). Each result reaches
 * [subject]: SuccessState with the server's message, or ErrorState with the error's text as message.
 */
class ChapterReportViewModel : ViewModel() {
    private val repository = BookmarkDataRepository(RepositoryProvider.coreStore, 1)

    val subject = PublishSubject.create<Resource<MessageResult>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    fun submitReport(reportImage: File?, content: String, url: String) {
        val disposable = repository.reportWebError(reportImage, content, url)
            .map { MessageResultToResource(it as MessageResult) }
            .onErrorReturn {
                val error = ErrorState(it)
                Resource(error, MessageResult(error.code, error.desc, error.desc))
            }
            .subscribe(ChapterReportSubjectObserver(this))
        disposables.add(disposable)
    }
}
