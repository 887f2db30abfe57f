package app.util

import androidx.room.x_2
import androidx.work.impl.model.b_2
import com.android.billingclient.api.r_2
import com.elritix.data.database.AppDatabase_Impl
import app.ads.LibraryBook
import app.background.FileCache
import app.background.FileCacheFactory
import app.template.TemplateConfig
import app.tracking.CursorUtil
import app.work.WorkScheduler
import app.memory.BookCache
import app.memory.CacheLoader
import app.memory.ChapterCache
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import app.executor.ExecutorConfig
import app.cache.CacheRequest

// השדות משמשים כמשפטי SQL בבנאי עם מסד הנתונים, או כמפות מטמון כשהם מוגדרים מבחוץ
class LibraryCache {
    
    @JvmField
    var executor: Any? = null
    
    @JvmField
    var libraryDao: Any? = null
    
    @JvmField
    var database: Any? = null
    
    // Map ליחידה אחת של FileCache עבור getFileCache
    @JvmField
    var fileCache: Any? = null
    
    // Map ליחידה אחת של BookCache עבור getBookCache
    @JvmField
    var bookCache: Any? = null
    
    // Map ליחידה אחת של ChapterCache עבור getChapterCache
    @JvmField
    var chapterCache: Any? = null
    
    @JvmField
    var clearStatement: Any? = null
    @JvmField
    var queryStatement: Any? = null
    @JvmField
    var updateStatement: Any? = null

    constructor()

    constructor(database: AppDatabase_Impl) {
        this.database = database
        libraryDao = b_2(database, 11)
        BookAdapter(database, 3)
        bookCache = BookAdapter(database, 4)
        chapterCache = BookAdapter(database, 5)
        fileCache = BookAdapter(database, 6)
        updateStatement = BookAdapter(database, 7)
        queryStatement = BookAdapter(database, 8)
        executor = BookAdapter(database, 9)
        clearStatement = BookAdapter(database, 10)
    }

    fun saveReadProgress(bookId: Int, chapterId: Int, readTime: Long) {
        val db = database as AppDatabase_Impl
        db.b()
        val statement = chapterCache as BookAdapter
        val requireInTransaction = statement.a()
        // The index order (readTime, chapterId, bookId) must match the placeholders of the
        // statement held in chapterCache; swapping the two ids would write another row.
        requireInTransaction.bindLong(1, readTime)
        requireInTransaction.bindLong(2, chapterId.toLong())
        requireInTransaction.bindLong(3, bookId.toLong())
        try {
            db.c()
            try {
                requireInTransaction.executeUpdate()
                db.p()
            } finally {
                db.k()
            }
        } finally {
            // This outer finally runs after the inner one, so the statement is handed back whether
            // or not executeUpdate throws; db.p is skipped on a throw because it follows the
            // update.
            statement.d(requireInTransaction)
        }
    }

    fun getFileCache(cacheRequest: CacheRequest?): FileCache {
        var cacheRequest = cacheRequest
        if (cacheRequest == null) {
            cacheRequest = CacheRequest.DEFAULT
        }
        val path = cacheRequest.file.toString()
        // Entries are keyed only by the file's string form, so a later request for the same file
        // with a different size gets the entry built for the first one.
        var result = (fileCache as HashMap<String, FileCache>)[path]
        if (result == null) {
            val file = cacheRequest.file
            val size = cacheRequest.size
            // The executor is only obtained on a cache miss, so no pool is built until a new path
            // is requested.
            val executor = obtainExecutor()
            val cache = FileCache()
            try {
                cache.reader = FileCacheFactory.create(file, size, executor)
            } catch (e: IOException) {
                e.toString()
            }
            (fileCache as HashMap<String, FileCache>)[path] = cache
            result = cache
        }
        return result
    }

    fun getBookCache(cacheRequest: CacheRequest?): BookCache {
        var cacheParams = cacheRequest
        if (cacheParams == null) {
            cacheParams = CacheRequest.DEFAULT
        }
        val path = cacheParams.file.toString()
        // Keyed by file path while the loader uses the id, so two requests with the same file but
        // different ids share the first entry.
        var result = (bookCache as HashMap<String, BookCache>).get(path)
        if (result == null) {
            val idx = cacheParams.id
            val builder = BookCache()
            // Differs from getChapterCache only in the second CacheLoader argument.
            builder.loader = CacheLoader(idx, 0)
            result = BookCache(builder)
            (bookCache as HashMap<String, BookCache>)[path] = result
        }
        return result
    }

    fun getChapterCache(cacheRequest: CacheRequest?): ChapterCache {
        var cacheRequest = cacheRequest
        if (cacheRequest == null) {
            cacheRequest = CacheRequest.DEFAULT
        }
        val file = cacheRequest.file.toString()
        var value = (chapterCache as HashMap<String, ChapterCache>)[file]
        if (value == null) {
            val id = cacheRequest.id
            val build = ChapterCache()
            build.loader = CacheLoader(id, 1)
            value = build
            (chapterCache as HashMap<String, ChapterCache>)[file] = value
        }
        return value
    }

    fun findLibraryBook(uid: Int, bookId: Int): LibraryBook? {
        val cursor = x_2
            .c(2, "select * from library where bookId=? and uid=?")
        // The query lists bookId before uid, so bookId binds to index 1 and uid to index 2, the
        // reverse of this method's parameter order.
        cursor.o(1, bookId.toLong())
        cursor.o(2, uid.toLong())
        val db = database as AppDatabase_Impl
        db.b()
        val cursor1 = WorkScheduler
            .queryCopyingWindowedCursor(
                db,
                cursor,
                false
            )
        try {
            // Columns are looked up by name, so the order of columns returned by select * does not
            // matter here.
            val columnIndexOrThrow = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "bookId"
                )
            val columnIndexOrThrow2 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterId"
                )
            val columnIndexOrThrow3 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterPosition"
                )
            val columnIndexOrThrow4 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "indexPosition"
                )
            val columnIndexOrThrow5 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "chapterTitle"
                )
            val columnIndexOrThrow6 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "readTime"
                )
            val columnIndexOrThrow7 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "favorite"
                )
            val columnIndexOrThrow8 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "autoSubscribe"
                )
            val columnIndexOrThrow9 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "favTime"
                )
            val columnIndexOrThrow10 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "isGive"
                )
            val columnIndexOrThrow11 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "uid"
                )
            val columnIndexOrThrow12 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "badgeText"
                )
            val columnIndexOrThrow13 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "badgeColor"
                )
            val columnIndexOrThrow14 = CursorUtil
                .findColumnIndex(
                    cursor1,
                    "firstChapterId"
                )
            // Only the first matching row is read; with no match the result is null.
            val libraryBook: LibraryBook?
            if (cursor1.moveToFirst()) {
                // Arguments are positional and must stay in LibraryBook's constructor order;
                // favorite and autoSubscribe are stored as integers, where any nonzero value means
                // true.
                libraryBook = LibraryBook(
                    cursor1.getInt(
                        columnIndexOrThrow
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow2
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow3
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow4
                    ),
                    cursor1.getString(
                        columnIndexOrThrow5
                    ),
                    cursor1.getLong(
                        columnIndexOrThrow6
                    ),
                    (cursor1.getInt(
                        columnIndexOrThrow7
                    ) != 0),
                    (cursor1.getInt(
                        columnIndexOrThrow8
                    ) != 0),
                    cursor1.getLong(
                        columnIndexOrThrow9
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow10
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow11
                    ),
                    cursor1.getString(
                        columnIndexOrThrow12
                    ),
                    cursor1.getString(
                        columnIndexOrThrow13
                    ),
                    cursor1.getInt(
                        columnIndexOrThrow14
                    )
                )
            } else {
                libraryBook = null
            }
            return libraryBook
        } finally {
            // Runs on every exit path, including when a column lookup throws.
            cursor1.close()
            cursor.d()
        }
    }

    fun saveLibraryBook(libraryBook: LibraryBook) {
        val db = database as AppDatabase_Impl
        db.b()
        db.c()
        try {
            (libraryDao as b_2).f(libraryBook)
            db.p()
        } finally {
            db.k()
        }
    }

    /**
     * The executor is built at most once and then reused from the executor field.
     */
    fun obtainExecutor(): ExecutorService {
        if (executor == null) {
            // An executor already present on libraryDao is preferred over building a new pool.
            var service = (libraryDao as TemplateConfig).executor as ExecutorService?
            if (service == null) {
                val timeUnit = ExecutorConfig.TIME_UNIT
                val queue = LinkedBlockingQueue<Runnable>()
                val threadFactory = r_2(1)
                // Because the LinkedBlockingQueue has no bound, the pool only adds a thread beyond
                // the core size of 1 when the queue rejects a task, which it never does, so tasks
                // run one at a time in arrival order.
                val pool = ThreadPoolExecutor(1, 2, 30L, timeUnit, queue, threadFactory)
                service = pool
                // With core timeout allowed, the single thread also exits after 30 units of
                // ExecutorConfig.TIME_UNIT idle, so an unused pool holds no threads.
                pool.allowCoreThreadTimeOut(true)
            }
            executor = service
        }
        return executor as ExecutorService
    }
}
