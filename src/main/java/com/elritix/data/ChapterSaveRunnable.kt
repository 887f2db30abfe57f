/*
 * Persists either a chapter's reading position or a bookmark when run as an RxJava Action, with
 * the branch chosen by kind. The private primary constructor is reached only through the two
 * secondary constructors, so kind 0 always pairs with a BookDataRepository owner and an Int?
 * extra, and kind 1 with a ReaderViewModel owner and a String extra. Kind 0 upserts the current
 * user's library-book row and then records a chapter read. Kind 1 inserts a BookMark row inside a
 * Room transaction.
 */
package com.elritix.data

import androidx.room.RoomDatabase
import app.util.EntityInserter
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.database.AppDatabase_Impl
import app.ads.BookMark
import app.ads.LibraryBook
import group.deny.app.reader.ReaderViewModel
import app.model.Bookmark
import io.reactivex.functions.Action

/**
 * Kind 0 stores the reading position of a chapter, any other kind inserts a bookmark.
 */
class ChapterSaveRunnable private constructor(
    val kind: Int,
    val owner: Any,
    val bookId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val extra: Any?,
) : Action {
    /**
     * Takes chapterTitle before chapterIndex, the reverse of the other constructor, so callers
     * must mind argument order.
     */
    constructor(
        owner: BookDataRepository,
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        chapterIndex: Int,
        extra: Int?,
    ) : this(0, owner, bookId, chapterId, chapterIndex, chapterTitle, extra)
    constructor(
        owner: ReaderViewModel,
        bookId: Int,
        chapterId: Int,
        chapterIndex: Int,
        chapterTitle: String,
        extra: String,
    ) : this(1, owner, bookId, chapterId, chapterIndex, chapterTitle, extra)
    override fun run() {
        when (kind) {
            0 -> {
                val repository = owner as BookDataRepository
                val title = chapterTitle
                val dbProvider = repository.coreStore.localDataSource
                // A null extra, which this constructor's Int? type allows, makes this cast throw.
                val intValue = extra as Int
                val storeId = repository.coreStore.getUserId()
                val libraryCache = dbProvider.holder.database.getCommentLikeDao()
                val targetBookId = bookId
                val existing = libraryCache.findLibraryBook(storeId, targetBookId)
                val targetChapterId = chapterId
                val index = chapterIndex
                if (existing == null) {
                    // Timestamps are stored in whole seconds, e.g. 1700000000123 ms becomes
                    // 1700000000.
                    val now = System.currentTimeMillis() / 1000L
                    libraryCache.saveLibraryBook(
                        LibraryBook(targetBookId, targetChapterId, index, intValue, title, now, userId = storeId)
                    )
                } else {
                    // The replacement row keeps the existing row's lock, download, favourite-time,
                    // progress, user and badge fields, and takes the new chapter, index, extra
                    // value, title and time.
                    val now = System.currentTimeMillis() / 1000L
                    val existingBookId = existing.bookId
                    val isLocked = existing.isLocked
                    val readTime = existing.favTime
                    val progress = existing.progress
                    val status = existing.userId
                    val badgeText = existing.badgeText
                    val badgeColor = existing.badgeColor
                    val isDownloaded = existing.isDownloaded
                    val badgeLevel = existing.badgeLevel
                    libraryCache.saveLibraryBook(
                        LibraryBook(
                            existingBookId, targetChapterId, index, intValue, title, now, isLocked, isDownloaded,
                            readTime, progress, status, badgeText, badgeColor, badgeLevel
                        )
                    )
                }
                // Runs in both branches, after the library row is saved, with the current time in
                // seconds narrowed to Int.
                dbProvider.recordChapterRead(storeId, targetBookId, targetChapterId, (System.currentTimeMillis() / 1000L).toInt())
            }
            else -> {
                val viewModel = owner as ReaderViewModel
                val title = chapterTitle
                val markDesc = extra as String
                val bookmarkRepo = viewModel.bookmarkRepository
                val currentTimeMillis = System.currentTimeMillis()
                val count = RepositoryProvider.getUserId()
                val viewModelBookId = viewModel.bookId
                val targetBookId = bookId
                val targetChapterId = chapterId
                val index = chapterIndex
                val bookmark = Bookmark(null, viewModelBookId, targetBookId, targetChapterId, index, title, markDesc, currentTimeMillis, count)
                val dbProvider = bookmarkRepo.coreStore.localDataSource
                // The stored entity combines the view model's bookId with the bookId passed to the
                // constructor.
                val entity = BookMark(viewModelBookId, targetBookId, targetChapterId, index, title, markDesc, currentTimeMillis, count)
                val libraryDao = dbProvider.holder.database.getLibraryDao()
                // The DAO's executor is cast to the generated database class so its transaction
                // methods can be called directly.
                val db: RoomDatabase = libraryDao.executor as AppDatabase_Impl
                // Room throws here if this thread is already inside a suspending transaction,
                // because this blocking transaction must not be nested in one.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
                // insert back.
                try {
                    (libraryDao.pending as EntityInserter).insert(entity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
