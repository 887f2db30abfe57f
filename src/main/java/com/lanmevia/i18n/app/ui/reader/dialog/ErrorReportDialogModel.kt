package com.lanmevia.i18n.app.ui.reader.dialog

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Model of the reader's chapter error report: sends the report of what is wrong with a chapter
 * ([type]) and hands the server's answer to [reportSubject].
 */
class ErrorReportDialogModel(val repository: BookDataRepository) : DisposableHolder(0) {

    val reportSubject: PublishSubject<MessageResult> = PublishSubject.create()

    fun report(bookId: Int, chapterId: Int, type: String) {
        val onResult = ReaderErrorReportSubscriber(this)
        addDisposable(
            repository.coreStore.network.api.doChapterReport(bookId, chapterId, type)
                .map { it.toMessageResult() }
                .subscribeOn(Schedulers.io())
                .subscribe({ onResult.invoke(it) }, { it.printStackTrace() })
        )
    }

    fun clear() = clearDisposables()
}
