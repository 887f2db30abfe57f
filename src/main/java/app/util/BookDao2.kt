/*
 * BookDao2 implements BookDao over AppDatabase_Impl. saveBook inserts a Book through an insertion
 * adapter inside a transaction, findBook reads one row by bookId and maps every column into a
 * Book, and the companion's mergeBooks combines the two to fold a fetched list into the store. All
 * adapters are built once in init from the same database and kept for the DAO's lifetime.
 * mergeBooks calls findBook before saveBook for each book, so values that are already stored, such
 * as chapterLatestUpdate and bookUpdateState, can be carried into the row being written. Each
 * saveBook commits in its own transaction, so the loop in mergeBooks is not atomic as a whole.
 */
package app.util

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import app.ads.Book
import app.ads.BadgeInfo
import androidx.room.util.getColumnIndexOrThrow
import app.work.WorkScheduler

import com.elritix.data.database.AppDatabase_Impl

import java.util.ArrayList

/**
 * __db is the single database that every adapter, query and transaction in this class goes
 * through.
 */
public class BookDao2(public val __db: AppDatabase_Impl) : BookDao() {
    /**
     * saveBook writes through this adapter; it is built from __db with selector 10.
     */
    public val __insertionAdapterOfBook: EntityInserter

    /**
     * Built in init from __db with selector 29.
     */
    public val __updateAdapterOfBook: EntityUpdater

    /**
     * This field and the two below are BookAdapter instances on __db, distinguished only by the
     * selectors 0, 1 and 2 passed to them in init.
     */
    public val __deletionAdapterOfBook: BookAdapter

    public val __upsertionAdapterOfBook: BookAdapter

    public val __preparedStmtOfClearBooks: BookAdapter

    /**
     * The transaction is begun before the insert, marked successful only if the insert succeeds,
     * and always ended in finally. A throwing insert therefore never leaves the transaction open.
     */
    public override fun saveBook(book: Book, ) {
        // The check runs before beginTransaction, so a call made from inside a suspending
        // transaction fails before anything is written.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfBook.insert(book)
            __db.setTransactionSuccessful()
        }
        finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs after the constructor has set __db, so every adapter below receives the same database
     * instance.
     */
    init {
        __insertionAdapterOfBook = EntityInserter(__db, 10)
        EntityUpdater(__db, 27)
        EntityUpdater(__db, 28)
        __updateAdapterOfBook = EntityUpdater(__db, 29)
        __deletionAdapterOfBook = BookAdapter(__db, 0)
        __upsertionAdapterOfBook = BookAdapter(__db, 1)
        __preparedStmtOfClearBooks = BookAdapter(__db, 2)
    }

    public override fun findBook(bookId: Int): Book? {
        // The bookId is bound as parameter 1 rather than concatenated into the SQL text.
        val _sql: String = "select * from book where bookId=?"
        // The statement is acquired with one argument slot and released in finally once the cursor
        // is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)

        // The Int id is widened to Long because bindLong is the binder for integer parameters.
        _statement.bindLong(1, bookId.toLong())

        __db.assertNotSuspendingTransaction()
        // The cursor returned here is closed in finally on every path.
        val _cursor: Cursor = WorkScheduler.query(__db, _statement, false)
        try {
            // Every column index is resolved before any row is read; if any listed column is
            // missing, getColumnIndexOrThrow throws, and the finally block still closes the cursor
            // and releases the statement.
            val _cursorIndexOfBookId: Int = getColumnIndexOrThrow(_cursor, "bookId")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfChapterCount: Int = getColumnIndexOrThrow(_cursor, "chapterCount")
            val _cursorIndexOfAuthorName: Int = getColumnIndexOrThrow(_cursor, "authorName")
            val _cursorIndexOfAuthorId: Int = getColumnIndexOrThrow(_cursor, "authorId")
            val _cursorIndexOfCaption: Int = getColumnIndexOrThrow(_cursor, "caption")
            val _cursorIndexOfShortCaption: Int = getColumnIndexOrThrow(_cursor, "shortCaption")
            val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
            val
                    _cursorIndexOfSubcategory: Int = getColumnIndexOrThrow(_cursor, "subcategory")
            val _cursorIndexOfLastChapterId: Int = getColumnIndexOrThrow(_cursor, "lastChapterId")
            val
                    _cursorIndexOfLastChapterTitle: Int = getColumnIndexOrThrow(_cursor, "lastChapterTitle")
            val
                    _cursorIndexOfChapterUpdateTime: Int = getColumnIndexOrThrow(_cursor, "chapterUpdateTime")
            val
                    _cursorIndexOfVoteNumber: Int = getColumnIndexOrThrow(_cursor, "voteNumber")
            val
                    _cursorIndexOfReadNumber: Int = getColumnIndexOrThrow(_cursor, "readNumber")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
            val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
            val _cursorIndexOfWordCount: Int = getColumnIndexOrThrow(_cursor, "wordCount")
            val
                    _cursorIndexOfSectionId: Int = getColumnIndexOrThrow(_cursor, "sectionId")
            val _cursorIndexOfEntireSubscribe: Int = getColumnIndexOrThrow(_cursor, "entireSubscribe")
            val _cursorIndexOfBookUpdateTime: Int = getColumnIndexOrThrow(_cursor, "bookUpdateTime")
            val
                    _cursorIndexOfChapterLatestUpdate: Int = getColumnIndexOrThrow(_cursor, "chapterLatestUpdate")
            val _cursorIndexOfEvaluation: Int = getColumnIndexOrThrow(_cursor, "evaluation")
            val
                    _cursorIndexOfBookUpdateState: Int = getColumnIndexOrThrow(_cursor, "bookUpdateState")
            val _cursorIndexOfScore: Int = getColumnIndexOrThrow(_cursor, "score")
            val _cursorIndexOfBookTag: Int = getColumnIndexOrThrow(_cursor, "bookTag")
            val
                    _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "createTime")
            val _cursorIndexOfCopyright: Int = getColumnIndexOrThrow(_cursor, "copyright")
            val
                    _cursorIndexOfIsOriginal: Int = getColumnIndexOrThrow(_cursor, "isOriginal")
            val _cursorIndexOfAgeClass: Int = getColumnIndexOrThrow(_cursor, "ageClass")
            val
                    _cursorIndexOfAuthorHomeLink: Int = getColumnIndexOrThrow(_cursor, "authorHomeLink")
            val _cursorIndexOfTotalPv: Int = getColumnIndexOrThrow(_cursor, "totalPv")
            val
                    _cursorIndexOfVipBookLabel: Int = getColumnIndexOrThrow(_cursor, "vipBookLabel")
            val _cursorIndexOfBookVip: Int = getColumnIndexOrThrow(_cursor, "bookVip")
            val
                    _cursorIndexOfIsVipPreempt: Int = getColumnIndexOrThrow(_cursor, "isVipPreempt")
            val
                    _cursorIndexOfIsShortStory: Int = getColumnIndexOrThrow(_cursor, "isShortStory")
            val _cursorIndexOfVert: Int = getColumnIndexOrThrow(_cursor, "vert")
            val _cursorIndexOfHorz: Int = getColumnIndexOrThrow(_cursor, "horz")
            val _result: Book?
            if (_cursor.moveToFirst()) {
                val _tmpBookId: Int
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
                val _tmpName: String
                // Kotlin checks the platform-typed value on assignment to this non-null String, so
                // a NULL stored in this column, or in any later String column read the same way,
                // throws a NullPointerException.
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpChapterCount: Int
                _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount)
                val _tmpAuthorName: String
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName)
                val _tmpAuthorId: Int
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId)
                val _tmpCaption: String
                _tmpCaption = _cursor.getString(_cursorIndexOfCaption)
                val _tmpShortCaption: String
                _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption)
                val _tmpCategory: String
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                val _tmpSubcategory: String
                _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory)
                val _tmpLastChapterId: Int
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
                val _tmpLastChapterTitle: String
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
                val _tmpChapterUpdateTime: Long
                // Time columns are read as Long, while counts and ids are read as Int.
                _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime)
                val _tmpVoteNumber: Int
                _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber)
                val _tmpReadNumber: Int
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber)
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                val _tmpLabel: String
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                val _tmpTags: String
                _tmpTags = _cursor.getString(_cursorIndexOfTags)
                val _tmpWordCount: Int
                _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount)
                val _tmpSectionId: Int
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
                val _tmpEntireSubscribe: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe)
                // Booleans are stored as integers, and any nonzero value reads as true; for
                // example, a stored 2 gives true and 0 gives false.
                _tmpEntireSubscribe = _tmp != 0
                val _tmpBookUpdateTime: Long
                _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime)
                val _tmpChapterLatestUpdate: Long
                _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate)
                val _tmpEvaluation: String
                _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation)
                val _tmpBookUpdateState: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState)
                _tmpBookUpdateState = _tmp_1 != 0
                val _tmpScore: Float
                // score is the only Float column in the row.
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore)
                val _tmpBookTag: String
                _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag)
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                val _tmpCopyright: String
                _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright)
                val _tmpIsOriginal: Int
                _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal)
                val _tmpAgeClass: String
                _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass)
                val _tmpAuthorHomeLink: String
                _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink)
                val _tmpTotalPv: String
                _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
                val _tmpVipBookLabel: Int
                _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel)
                val _tmpBookVip: Int
                _tmpBookVip = _cursor.getInt(_cursorIndexOfBookVip)
                val _tmpIsVipPreempt: Int
                _tmpIsVipPreempt = _cursor.getInt(_cursorIndexOfIsVipPreempt)
                val _tmpIsShortStory: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortStory)
                _tmpIsShortStory = _tmp_2 != 0
                val _tmpTwinkleVideo: BadgeInfo?
                if (!(_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz))) {
                    val _tmpVert: String?
                    if (_cursor.isNull(_cursorIndexOfVert)) {
                        _tmpVert = null
                    } else {
                        _tmpVert = _cursor.getString(_cursorIndexOfVert)
                    }
                    val _tmpHorz: String?
                    if (_cursor.isNull(_cursorIndexOfHorz)) {
                        _tmpHorz = null
                    } else {
                        _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
                    }
                    _tmpTwinkleVideo = BadgeInfo(vert = _tmpVert, horz = _tmpHorz, )
                } else {
                    _tmpTwinkleVideo = null
                }
                // Every value read above is passed by name, and twinkleVideo is the nested
                // BadgeInfo, or null, built from vert and horz.
                _result = Book(bookId = _tmpBookId, name = _tmpName, chapterCount =
                        _tmpChapterCount, authorName = _tmpAuthorName, authorId = _tmpAuthorId, twinkleVideo =
                        _tmpTwinkleVideo, caption = _tmpCaption, shortCaption = _tmpShortCaption, category =
                        _tmpCategory, subcategory = _tmpSubcategory, lastChapterId = _tmpLastChapterId,
                        lastChapterTitle = _tmpLastChapterTitle, chapterUpdateTime = _tmpChapterUpdateTime,
                        voteNumber = _tmpVoteNumber, readNumber = _tmpReadNumber, status = _tmpStatus,
                        label = _tmpLabel, tags = _tmpTags, wordCount = _tmpWordCount, sectionId =
                        _tmpSectionId, entireSubscribe = _tmpEntireSubscribe, bookUpdateTime = _tmpBookUpdateTime,
                        chapterLatestUpdate = _tmpChapterLatestUpdate, evaluation = _tmpEvaluation,
                        bookUpdateState = _tmpBookUpdateState, score = _tmpScore, bookTag = _tmpBookTag, createTime
                        = _tmpCreateTime, copyright = _tmpCopyright, isOriginal = _tmpIsOriginal,
                        ageClass = _tmpAgeClass, authorHomeLink = _tmpAuthorHomeLink, totalPv = _tmpTotalPv,
                        vipBookLabel = _tmpVipBookLabel, bookVip = _tmpBookVip, isVipPreempt = _tmpIsVipPreempt,
                        isShortStory = _tmpIsShortStory)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the statement is released, both on return and on
            // exceptions thrown while reading.
            _cursor.close()
            _statement.release()
        }
    }

    public companion object {
        /**
         * For each incoming book the stored copy is looked up first. An absent book is saved with
         * bookUpdateTime set to now. A present book is rewritten only when chapterUpdateTime
         * differs, keeping the stored chapterLatestUpdate, while anyUpdate decides how
         * bookUpdateState is derived.
         */
        @JvmStatic
        public fun mergeBooks(dao: BookDao2, books: ArrayList<Book>, anyUpdate: Boolean, ): Unit {
            for (book: Book in books) {
                val storeBook: Book? = dao.findBook(book.bookId)
                if (storeBook == null) {
                    // bookUpdateTime is stored in whole seconds; for example, 1_700_000_000_123
                    // milliseconds divided by 1000 gives 1_700_000_000.
                    dao.saveBook(book = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L))
                } else {
                    // If chapterUpdateTime is equal, nothing is written, even when other fields of
                    // the incoming book differ.
                    if (storeBook.chapterUpdateTime != book.chapterUpdateTime) {
                        if (anyUpdate) {
                            // Since && binds tighter than ||, this reads (newer time and different
                            // lastChapterId) or stored flag. For example, stored time 100 with
                            // incoming 120 and chapter ids 5 and 6 gives true; incoming 90 with a
                            // stored flag of false gives false; a stored true always stays true on
                            // this path.
                            val newUpdate: Boolean = book.chapterUpdateTime > storeBook.chapterUpdateTime &&
                                    book.lastChapterId != storeBook.lastChapterId || storeBook.bookUpdateState
                            dao.saveBook(book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L,
                                    chapterLatestUpdate = storeBook.chapterLatestUpdate,
                                    bookUpdateState = newUpdate))
                        } else {
                            // Without anyUpdate, bookUpdateState is taken from the incoming book
                            // instead of being derived from the stored row.
                            dao.saveBook(book = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L,
                                    chapterLatestUpdate = storeBook.chapterLatestUpdate))
                        }
                    }
                }
            }
        }
    }
}
