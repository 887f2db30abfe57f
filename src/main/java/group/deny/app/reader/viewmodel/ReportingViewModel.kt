/*
 * Reports reading time for the current book through the repository and publishes each returned
 * report on a BehaviorSubject, which replays the latest report to new observers. Nothing is
 * reported while the current book id is zero or below.
 */
package group.deny.app.reader.viewmodel

import app.core.domain.model.ReadingReport
import app.core.domain.repository.BookRepository
import app.reader.common.base.BaseViewModel
import app.reader.common.di.ServiceLocator
import h.j.a.c.e.l.x.c
import io.reactivex.subjects.BehaviorSubject

class ReportingViewModel(
    private val bookRepository: BookRepository
) :
    BaseViewModel() {

    val readingReportSubject: BehaviorSubject<ReadingReport> = BehaviorSubject.create()

    fun reportReading() {
        val bookId = ServiceLocator.currentBookId()
        if (bookId <= 0) {
            return
        }
        val seconds = (c.f(System.currentTimeMillis()) / 1000).toInt()
        // Failures are only printed, so readingReportSubject never receives an error and stays
        // open for later reports.
        bookRepository.reportReading(bookId, seconds, true)
            .subscribe(
                { readingReportSubject.onNext(it) },
                { it.printStackTrace() })
            .also(this::addDisposable)
    }
}
