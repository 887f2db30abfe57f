package api

import app.model.BookInfo
import app.model.ReadLog
import com.elritix.data.BookDataRepository
import io.reactivex.Single

/** The book and reading-history calls the screens and workers make on the book repository. */
object ChapterApi {

    /** The book [bookId] (stored, or fetched when missing or old). */
    @JvmStatic
    fun loadBook(repository: BookDataRepository, bookId: Int): Single<BookInfo> = repository.getBook(bookId, false)

    /**
     * Reads the signed-in user's whole cloud reading history (of the reading [section], all when
     * empty), keeps each position in the local history, and returns the ids of the books read,
     * latest first. Blocks; run it off the main thread.
     */
    @JvmStatic
    fun getCloudHistory(repository: BookDataRepository, section: String): List<Int> {
        val logs = ArrayList<ReadLog>()
        var next = ""
        while (true) {
            val (page, nextOffset) = repository.pullCloudHistory(50, next, section.ifEmpty { null }).blockingGet()
            logs += page
            if (nextOffset <= 0 || page.isEmpty()) break
            next = nextOffset.toString()
        }
        repository.coreStore.database.saveReadLogs(repository.coreStore.getUserId(), logs)
        return logs.map { it.bookId }.distinct()
    }
}
