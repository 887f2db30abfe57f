/*
 * Saves the day's reading time and, on request, reports it. saveReadingTime stores the seconds
 * under the start of the current day and, when trigger is set, emits that day to timeSubject. The
 * chain built from init checks for a positive user id, uploads the day through uploadReadingTime,
 * wraps the outcome as a Resource success or error and writes it to resultLiveData.
 */
package group.deny.app.reader

import app.common.core.error.toResponseError
import app.common.core.result.Resource
import app.common.core.session.AppSession
import app.common.core.util.TimeUtils
import app.data.core.model.ReadingTimeReport
import app.data.core.repository.BookRepository
import e.r.h0
import e.r.i0
import e.r.x
import io.reactivex.subjects.PublishSubject
import j.a.b0.a
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.a.x0

/**
 * Stores reading time for the current day and, when triggered, reports it
 * and publishes the result through [resultLiveData].
 */
class TimeReportingViewModel : h0() {

  private val readingApi: BookRepository = AppSession.bookRepository()

  val resultLiveData = x<Resource<ReadingTimeReport>>()

  private val timeSubject: PublishSubject<Int> = PublishSubject.j0()

  private val disposables = a()

  init {
    subscribeToDates()
  }

  override fun d() {
    disposables.e()
  }

  fun subscribeToDates() {
    val disposable = timeSubject
        .k {
          AppSession.userId() > 0
        }
        .r {
          return@r readingApi
              .uploadReadingTime(AppSession.userId(), it, true)
              .w { it ->
                Resource.success(it)
              }
              .z {
                Resource.error(it.toResponseError().code, it.toResponseError().desc)
              }
        }
        .i {
          resultLiveData.m(it)
        }
        .Q()

    // The subscription is kept in disposables, the container that d() acts on.
    disposables.b(disposable)
  }

  @Suppress("SameParameterValue")
  fun saveReadingTime(timeInSeconds: Int, trigger: Boolean = false) {
    i0.a(this).launch {
      withContext(x0.b()) {
        // The start of day in milliseconds becomes seconds so it fits an Int, e.g. 86_400_000
        // becomes 86_400.
        val date = (TimeUtils.startOfDay(System.currentTimeMillis()) / 1000).toInt()
        readingApi.saveReadingTime(date, timeInSeconds)
        // Emitting only after the save means the upload follows the stored value.
        if (trigger) timeSubject.onNext(date)
      }
    }
  }
}
