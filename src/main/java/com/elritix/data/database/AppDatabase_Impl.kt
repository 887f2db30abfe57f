/*
 * Implements the Room database: each DAO getter builds its DAO on first use and caches it in a
 * volatile field, so every later call and every alias in AppDatabase shares one object. The
 * invalidation tracker watches the sixteen tables and knows which of them back the two views. The
 * open helper is built around a schema delegate that creates those tables and views and, on open,
 * keeps the database and starts the tracker. clearAllTables empties the same tables in one
 * transaction, then checkpoints the log and vacuums the file.
 */
package com.elritix.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.util.EntityInserter
import dao.ShelfDeleteStatement
import app.util.AdsConfigDao
import app.util.BookDao
import app.util.BookDao2
import app.util.BookShelfDao
import app.util.BookShelfDao2
import app.util.BookmarkDao
import app.util.EventLatchListener
import app.util.LibraryCache
import app.util.MultiCallback
import app.util.NotificationPayload
import app.util.PopupDao
import app.util.ReadingStatisticDao
import app.util.TaggedDelegate
import app.util.UserDataCleanupStatement
import app.util.UserStoreFactory
import app.util.Utils

@Suppress("ktlint:standard:backing-property-naming")
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var _userDao: UserStoreFactory? = null

    /**
     * Typed BookDao2 because getBookDao stores a BookDao2 and hands it out as a BookDao.
     */
    @Volatile
    @JvmField
    var _bookDao: BookDao2? = null

    @Volatile
    @JvmField
    var _commentLikeDao: LibraryCache? = null

    /**
     * Backs getSubscribeDao.
     */
    @Volatile
    @JvmField
    var _notificationSpDao: NotificationPayload? = null

    @Volatile
    @JvmField
    var _popupActDo: PopupDao? = null

    /**
     * The one object behind both readingStatisticDao() and readingTimeDao().
     */
    @Volatile
    @JvmField
    var _readingStatisticDao: ReadingStatisticDao? = null

    /**
     * Returned by bookShelfDao() and extendBookShelfDao() alike.
     */
    @Volatile
    @JvmField
    var _bookShelfDao: BookShelfDao? = null

    @Volatile
    @JvmField
    var _bookmarkDao: BookmarkDao? = null

    @Volatile
    @JvmField
    var _historyOpDao: MultiCallback? = null

    @Volatile
    @JvmField
    var _shelfOpDao: TaggedDelegate? = null

    /**
     * The one object behind libraryDao(), libraryAllDao() and extendBookDao().
     */
    @Volatile
    @JvmField
    var _libraryDao: EventLatchListener? = null

    @Volatile
    @JvmField
    var _adsConfigDao: AdsConfigDao? = null

    /**
     * Backs getDownloadDao, which AppDatabase also exposes as bookShelfDao2().
     */
    @Volatile
    @JvmField
    var _downloadDao: BookShelfDao2? = null

    /**
     * Every DAO getter below follows this pattern: an unlocked read returns an already built DAO,
     * and only the first callers take the lock. If two threads miss at once, the second to get the
     * lock finds the field set by the first and returns that object, so one DAO exists per
     * database instance.
     */
    override fun getReadingStatisticDao(): ReadingStatisticDao {
        // Fast path: no locking once the DAO exists.
        _readingStatisticDao?.let { return it }
        synchronized(this) {
            // Checked again under the lock, because another thread may have built the DAO while
            // this one waited.
            if (_readingStatisticDao == null) {
                _readingStatisticDao = ReadingStatisticDao(this)
            }
            // Cannot be null here: if it was null, it was assigned just above inside the same
            // lock.
            return _readingStatisticDao!!
        }
    }

    override fun getSubscribeDao(): NotificationPayload {
        _notificationSpDao?.let { return it }
        synchronized(this) {
            if (_notificationSpDao == null) {
                _notificationSpDao = NotificationPayload(this)
            }
            return _notificationSpDao!!
        }
    }

    override fun getBookShelfDao(): BookShelfDao {
        _bookShelfDao?.let { return it }
        synchronized(this) {
            if (_bookShelfDao == null) {
                // The shelf DAO gets its database, insert adapter and delete statement before it
                // is published to the field, so no thread reading the fast path can see it half
                // set up.
                val dao = BookShelfDao(this)
                dao.database = this
                dao.insertAdapter = EntityInserter(this, 18)
                dao.deleteStatement = ShelfDeleteStatement(this)
                _bookShelfDao = dao
            }
            return _bookShelfDao!!
        }
    }

    override fun getUserDao(): UserStoreFactory {
        _userDao?.let { return it }
        synchronized(this) {
            if (_userDao == null) {
                _userDao = UserStoreFactory(this)
            }
            return _userDao!!
        }
    }

    /**
     * Tells the tracker which tables to watch; the map lists the base tables of each view, so a
     * write to library, for example, also marks extend_book and extend_book_shelf as changed for
     * their observers. The empty map means there are no shadow tables.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            emptyMap(),
            mapOf(
                "extend_book" to setOf("library", "book"),
                "extend_book_shelf" to setOf("book_shelf", "library")
            ),
            "user",
            "book",
            "library",
            "comment_like",
            "shelf_op",
            "history_op",
            "search_history",
            "reading_statistic",
            "subscribe",
            "payment_order",
            "PopupActEntity",
            "user_action_show_time",
            "bookmark",
            "ads_config",
            "book_shelf",
            "download"
        )
    }

    /**
     * Room calls this when the database is built; the helper it returns opens the file and runs
     * the schema delegate's create and open steps.
     */
    public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two fixed strings go to RoomOpenHelper as the schema's identity values, which it
        // checks when the database is opened.
        val callback = RoomOpenHelper(
            configuration,
            openDelegate(),
            "32ad950d1c39c1050b3af75f864e99c0",
            "e1889ce1fd4088d82cf7f72d43bc7d80"
        )
        val context = configuration.context
        // The database name comes from the configuration; the helper factory treats a null name as
        // an in-memory database.
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(configuration.name).callback(callback).build()
        // The configuration's factory chooses the SQLite implementation that actually backs the
        // helper.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    /**
     * No automatic migrations: the list is empty whatever specs are passed in.
     */
    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    /**
     * No auto-migration spec classes are needed, matching the empty list above.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each listed class needs no type converters, so every value is an empty list.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return mapOf(
            UserStoreFactory::class.java to emptyList(),
            BookDao::class.java to emptyList(),
            LibraryCache::class.java to emptyList(),
            Utils::class.java to emptyList(),
            NotificationPayload::class.java to emptyList(),
            PopupDao::class.java to emptyList(),
            ReadingStatisticDao::class.java to emptyList(),
            BookShelfDao::class.java to emptyList(),
            BookmarkDao::class.java to emptyList(),
            MultiCallback::class.java to emptyList(),
            TaggedDelegate::class.java to emptyList(),
            EventLatchListener::class.java to emptyList(),
            AdsConfigDao::class.java to emptyList(),
            BookShelfDao2::class.java to emptyList()
        )
    }

    override fun getAdsConfigDao(): AdsConfigDao {
        _adsConfigDao?.let { return it }
        synchronized(this) {
            if (_adsConfigDao == null) {
                // Built with a no-argument constructor, then given its database, insert adapter
                // and delete statement before being stored, as with the shelf DAO.
                val dao = AdsConfigDao()
                dao.database = this
                dao.insertionAdapter = EntityInserter(this, 9)
                // Deletes all ads_config rows of one user: the ? is bound to a userId when the
                // statement runs, so 42 removes every row whose userId is 42.
                dao.deleteStatement8 = SqlStatement(this, "delete from ads_config where userId=?")
                _adsConfigDao = dao
            }
            return _adsConfigDao!!
        }
    }

    override fun getBookDao(): BookDao {
        _bookDao?.let { return it }
        synchronized(this) {
            if (_bookDao == null) {
                // A BookDao2 is stored and returned through the BookDao return type.
                _bookDao = BookDao2(this)
            }
            return _bookDao!!
        }
    }

    override fun getCommentLikeDao(): LibraryCache {
        _commentLikeDao?.let { return it }
        synchronized(this) {
            if (_commentLikeDao == null) {
                _commentLikeDao = LibraryCache(this)
            }
            return _commentLikeDao!!
        }
    }

    override fun getDownloadDao(): BookShelfDao2 {
        _downloadDao?.let { return it }
        synchronized(this) {
            if (_downloadDao == null) {
                _downloadDao = BookShelfDao2(this)
            }
            return _downloadDao!!
        }
    }

    override fun getLibraryDao(): EventLatchListener {
        _libraryDao?.let { return it }
        synchronized(this) {
            if (_libraryDao == null) {
                _libraryDao = EventLatchListener(this)
            }
            return _libraryDao!!
        }
    }

    override fun getHistoryOpDao(): MultiCallback {
        _historyOpDao?.let { return it }
        synchronized(this) {
            if (_historyOpDao == null) {
                _historyOpDao = MultiCallback(this, 0)
            }
            return _historyOpDao!!
        }
    }

    override fun getShelfOpDao(): TaggedDelegate {
        _shelfOpDao?.let { return it }
        synchronized(this) {
            if (_shelfOpDao == null) {
                _shelfOpDao = TaggedDelegate(this, 0)
            }
            return _shelfOpDao!!
        }
    }

    override fun getPopupDao(): PopupDao {
        _popupActDo?.let { return it }
        synchronized(this) {
            if (_popupActDo == null) {
                _popupActDo = PopupDao(this)
            }
            return _popupActDo!!
        }
    }

    override fun getBookmarkDao(): BookmarkDao {
        _bookmarkDao?.let { return it }
        synchronized(this) {
            if (_bookmarkDao == null) {
                _bookmarkDao = BookmarkDao(this)
            }
            return _bookmarkDao!!
        }
    }

    /** Deletes every row of every table, in one transaction. */
    override fun clearAllTables() {
        // Throws if called on the main thread unless main-thread queries were allowed, so the
        // deletes run off the UI thread.
        super.assertNotMainThread()
        // The writable database is fetched before the transaction so the finally block can
        // checkpoint and vacuum it.
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The same sixteen tables the schema creates; the two views need no delete, as their
            // rows come from these tables.
            listOf(
                "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history",
                "reading_statistic", "subscribe", "payment_order", "PopupActEntity", "user_action_show_time",
                "bookmark", "ads_config", "book_shelf", "download"
            ).forEach { db.execSQL("DELETE FROM `$it`") }
            // Without this mark, endTransaction below rolls back every delete.
            super.setTransactionSuccessful()
        } finally {
            // Runs even if a delete throws, so the transaction is always closed; it commits only
            // when marked successful.
            super.endTransaction()
            // Forces the write-ahead log into the main database file; the returned cursor is
            // closed at once since only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open; it shrinks the file by dropping the pages the deletes
            // freed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The schema: every table of the DAOs, and the two views that join a user's library rows to
     * their books and shelf entries. On open the database is kept and the invalidation tracker
     * started, so observers of a table (or of a view over it) see every write.
     */
    private fun openDelegate(): SchemaOpenDelegate = SchemaOpenDelegate(
        1,
        listOf(
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, " +
                "`mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, " +
                "`vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, " +
                "`coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, " +
                "`checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, " +
                "`lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, " +
                "`user_short_story` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, " +
                "`authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, " +
                "`category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, " +
                "`lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, " +
                "`readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, " +
                "`wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, " +
                "`bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, " +
                "`bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, " +
                "`copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, " +
                "`totalPv` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `bookVip` INTEGER NOT NULL, `isVipPreempt` INTEGER NOT NULL, " +
                "`isShortStory` INTEGER NOT NULL, `vert` TEXT, `horz` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, " +
                "`chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, " +
                "`readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, " +
                "`favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, " +
                "`badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `comment_like` (`commentId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, " +
                "`liked` INTEGER NOT NULL, PRIMARY KEY(`commentId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, " +
                "`uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, " +
                "`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, `uid` INTEGER NOT NULL, " +
                "`time` INTEGER NOT NULL, PRIMARY KEY(`keyword`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` TEXT NOT NULL, `userId` INTEGER NOT NULL, " +
                "`pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, " +
                "`chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, PRIMARY KEY(`userId`, `bookId`, `chapterId`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, " +
                "`premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, " +
                "`statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, " +
                "`orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, " +
                "`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, " +
                "`floatDialogClose` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, " +
                "`chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, " +
                "`chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, " +
                "`page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, " +
                "`showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, " +
                "`totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, " +
                "`advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, " +
                "`loopNum` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, " +
                "`bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, " +
                "`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, " +
                "`bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, " +
                "`badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, " +
                "`order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, " +
                "`bookChecked` INTEGER NOT NULL, `totalPv` TEXT NOT NULL, `sourceTotalPv` INTEGER NOT NULL, `vert` TEXT, " +
                "`horz` TEXT, PRIMARY KEY(`userId`, `tId`))",
            "CREATE TABLE IF NOT EXISTS `download` (`uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
                "`top` INTEGER NOT NULL, PRIMARY KEY(`uid`, `bookId`))",
            // A book's library row (reading position, shelf flags) with the book itself; SQLite names
            // the book's repeated bookId column bookId:1.
            "CREATE VIEW IF NOT EXISTS `extend_book` AS SELECT library.*, book.* FROM library " +
                "INNER JOIN book ON library.bookId = book.bookId",
            // A shelf entry with the reading position of its book, when the user has one.
            "CREATE VIEW IF NOT EXISTS `extend_book_shelf` AS SELECT book_shelf.*, library.chapterId, " +
                "library.chapterPosition, library.indexPosition, library.chapterTitle, library.readTime, library.favorite, " +
                "library.autoSubscribe, library.favTime FROM book_shelf LEFT JOIN library " +
                "ON book_shelf.bookId = library.bookId AND book_shelf.userId = library.uid"
        ),
        listOf(
            "user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history", "reading_statistic",
            "subscribe", "payment_order", "PopupActEntity", "user_action_show_time", "bookmark", "ads_config",
            "book_shelf", "download"
        ),
        listOf("extend_book", "extend_book_shelf"),
        { db -> mCallbacks?.forEach { it.onCreate(db) } },
        { db ->
            mDatabase = db
            // Starts tracking changes on the newly opened database before the registered
            // callbacks' onOpen runs.
            internalInitInvalidationTracker(db)
            // Callbacks run after mDatabase is set, so they see the open database.
            mCallbacks?.forEach { it.onOpen(db) }
        }
    )
}
