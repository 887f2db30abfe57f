/*
 * Downloads a book's chapters one at a time on the thread that runs it, blocking on each
 * repository fetch. It reports through the listener, which must be a NewDownloadService, as
 * progress codes: 1 at start, 4 after each chapter, 2 at the end, 6 when cancelled and 3 on any
 * exception. Another thread stops it by setting state to 6, which is checked before each chapter.
 * Each fetched chapter is marked true in the shared map entry for this task's key.
 */
package com.evbetor.app.service

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.domain.model.ChapterDetail
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import io.reactivex.schedulers.Schedulers
import y6.ChapterApi

class DownloadTask(
    val bookId: Int,
    val bookName: String,
    startChapter: Int,
    endChapter: Int,
    count: Int,
    val mConcurentMap: ConcurrentHashMap<String, ConcurrentHashMap<DownloadBaseInfo, Boolean>>,
    mLock: ReentrantLock,
    val chapterIds: ArrayList<Int>
) :
    Runnable {
    /**
     * The key identifies the task in the service's maps and messages; e.g. book 7, chapters 1 to
     * 10, count 10 gives "7_1__10_10".
     */
    val key = "${bookId}_${startChapter}__${endChapter}_$count"

    // a state of 6 stops the download before the next chapter
    var state: Int = 4
    val chapterRepository: BookDataRepository = RepositoryProvider.provideBookRepository()
    var listener: DownloadObserver? = null

    override fun run() {
        try {
            if (listener != null) {
                (listener as NewDownloadService).sendProgressMessage(
                    bookId,
                    0,
                    bookName,
                    0,
                    1,
                    key
                )
            }
            // The total comes from the chapter id list, not from the count argument, which only
            // shapes the key.
            val count = chapterIds.size
            totalCount = count
            chapterIds.forEachIndexed { index, chapterId ->
                val complete = index
                if (state == 6) {
                    state = 6
                    // complete equals the number of chapters fetched before the cancel was seen.
                    completedCount = complete
                    totalCount = count
                    if (listener != null) {
                        (listener as NewDownloadService).sendProgressMessage(
                            bookId,
                            complete,
                            bookName,
                            count,
                            6,
                            key
                        )
                    }
                    // forEachIndexed is inline, so this returns from run itself and skips the
                    // completion message.
                    return
                }
                // The 100 ms delay runs on the io scheduler, so the map step runs there: it marks
                // the chapter and posts its progress. blockingGet holds this thread until that
                // step finishes, and a fetch error is thrown here and ends in the failure message.
                var chapter: ChapterDetail =
                    chapterRepository.getChapter(bookId, chapterId, false, false).delay(
                        100,
                        TimeUnit.MILLISECONDS,
                        Schedulers.io()
                    ).map { detail ->
                        mConcurentMap[key]?.put(DownloadBaseInfo(bookId, chapterId), true)
                        completedCount = index + 1
                        if (listener != null) {
                            (listener as NewDownloadService).sendProgressMessage(
                                bookId,
                                index + 1,
                                bookName,
                                count,
                                4,
                                key
                            )
                        }
                        detail
                    }.blockingGet()
            }
            // Completion is reported only when no cancellation stopped the loop; its index of 0 is
            // not used by the receiving handler.
            if (state != 6) {
                if (listener != null) {
                    (listener as NewDownloadService).sendProgressMessage(
                        bookId,
                        0,
                        bookName,
                        count,
                        2,
                        key
                    )
                }
            }
        } catch (ex: Exception) {
            // The failure message carries the chapters finished before the error and the list
            // size.
            if (this.listener != null) {
                (listener as NewDownloadService).sendProgressMessage(
                    bookId,
                    completedCount,
                    bookName,
                    totalCount,
                    3,
                    key
                )
            }
        }
    }

    /**
     * Both counters are written in the map step on the io thread and read when the task is
     * cancelled or fails.
     */
    var completedCount: Int = 0
    var totalCount: Int = 0

}
