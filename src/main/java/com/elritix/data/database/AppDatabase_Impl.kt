package com.elritix.data.database

import action.UserActionShowTimeDao
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import androidx.work.impl.s_2
import com.google.android.gms.internal.ads.nf0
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
import app.util.PaymentOrderDao
import app.util.PopupDao
import dao.PopupSpFunc
import app.util.ReadingStatisticDao
import dao.SearchHistoryDao
import app.util.TaggedDelegate
import app.util.UserDataCleanupStatement
import app.util.UserStoreFactory
import app.util.Utils

@Suppress("ktlint:standard:backing-property-naming")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO field is volatile so a thread on the lock-free fast path sees a reference assigned
     * by another thread inside synchronized.
     */
    @Volatile
    @JvmField
    var _userDao: UserStoreFactory? = null

    @Volatile
    @JvmField
    var _bookDao: BookDao2? = null

    @Volatile
    @JvmField
    var _commentLikeDao: LibraryCache? = null

    @Volatile
    @JvmField
    var _notificationSpDao: NotificationPayload? = null

    @Volatile
    @JvmField
    var _popupActDo: PopupDao? = null

    @Volatile
    @JvmField
    var _readingStatisticDao: ReadingStatisticDao? = null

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

    @Volatile
    @JvmField
    var _libraryDao: EventLatchListener? = null

    @Volatile
    @JvmField
    var _adsConfigDao: AdsConfigDao? = null

    @Volatile
    @JvmField
    var _downloadDao: BookShelfDao2? = null

    /**
     * Double-checked lazy creation. The unlocked read serves the common case, and the recheck
     * under the lock keeps two racing threads from building two DAOs.
     */
    override fun getReadingStatisticDao(): ReadingStatisticDao {
        _readingStatisticDao?.let { return it }
        synchronized(this) {
            if (_readingStatisticDao == null) {
                _readingStatisticDao = ReadingStatisticDao(this)
            }
            // Non-null here because the field was assigned above while the lock was held.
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
                // Configure the DAO fully in a local before assigning the field. Publishing it
                // first would let the unlocked fast path hand out a DAO with no insertion adapter
                // or delete statement.
                val dao = BookShelfDao()
                dao.database = this
                dao.insertionAdapter = b_2(this, 18)
                dao.deleteStatement1 = UserDataCleanupStatement(this, 13)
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

    public override fun createInvalidationTracker(): InvalidationTracker {
        // The map ties the views extend_book and extend_book_shelf to their source tables, so a
        // write to library, book or book_shelf also notifies observers of those views. Table names
        // here must match the entity table names exactly.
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

    public override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room compares the hash stored in the database file with these hashes on open. A changed
        // schema without a matching migration fails there.
        val callback = RoomOpenHelper(
            configuration,
            s_2(this),
            "32ad950d1c39c1050b3af75f864e99c0",
            "e1889ce1fd4088d82cf7f72d43bc7d80"
        )
        val context = configuration.context
        val helperConfiguration = nf0(context, configuration.name, callback, false, false)
        // The helper comes from the configuration's factory, so the factory set on the builder
        // decides how the file is opened.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration)
    }

    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto-migrations exist, so each schema version step needs a migration passed in
        // through the configuration.
        return ArrayList()
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Every DAO maps to an empty list, so none requires a provided type converter instance
        // when the database is built.
        return mapOf(
            UserStoreFactory::class.java to emptyList(),
            BookDao::class.java to emptyList(),
            LibraryCache::class.java to emptyList(),
            Utils::class.java to emptyList(),
            NotificationPayload::class.java to emptyList(),
            PopupDao::class.java to emptyList(),
            PopupSpFunc::class.java to emptyList(),
            ReadingStatisticDao::class.java to emptyList(),
            BookShelfDao::class.java to emptyList(),
            BookmarkDao::class.java to emptyList(),
            MultiCallback::class.java to emptyList(),
            TaggedDelegate::class.java to emptyList(),
            SearchHistoryDao::class.java to emptyList(),
            PaymentOrderDao::class.java to emptyList(),
            EventLatchListener::class.java to emptyList(),
            AdsConfigDao::class.java to emptyList(),
            BookShelfDao2::class.java to emptyList(),
            UserActionShowTimeDao::class.java to emptyList()
        )
    }

    override fun getAdsConfigDao(): AdsConfigDao {
        _adsConfigDao?.let { return it }
        synchronized(this) {
            if (_adsConfigDao == null) {
                // As in getBookShelfDao, every field is set before the DAO is published.
                val dao = AdsConfigDao()
                dao.database = this
                dao.insertionAdapter = b_2(this, 9)
                dao.deleteStatement8 = h_2(this, 25)
                h_2(this, 26)
                _adsConfigDao = dao
            }
            return _adsConfigDao!!
        }
    }

    override fun getBookDao(): BookDao {
        _bookDao?.let { return it }
        synchronized(this) {
            if (_bookDao == null) {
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
}
