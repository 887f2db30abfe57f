/*
 * Declares the Room database's thirteen abstract DAO getters, which AppDatabase_Impl overrides,
 * plus plain methods that forward to them under the names the rest of the data layer uses. Several
 * names share one getter, so they return the same DAO object; bookFolderDao is the one method that
 * builds its DAO here.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import app.util.AdsConfigDao
import app.util.BookDao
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
import app.util.UserStoreFactory

abstract class AppDatabase : RoomDatabase() {

    /**
     * Each override in AppDatabase_Impl builds its DAO once and returns that same object on every
     * later call.
     */
    abstract fun getUserDao(): UserStoreFactory
    abstract fun getCommentLikeDao(): LibraryCache
    abstract fun getLibraryDao(): EventLatchListener
    abstract fun getShelfOpDao(): TaggedDelegate
    abstract fun getHistoryOpDao(): MultiCallback
    abstract fun getReadingStatisticDao(): ReadingStatisticDao
    abstract fun getSubscribeDao(): NotificationPayload
    abstract fun getPopupDao(): PopupDao
    abstract fun getBookmarkDao(): BookmarkDao
    abstract fun getAdsConfigDao(): AdsConfigDao
    abstract fun getBookDao(): BookDao
    abstract fun getBookShelfDao(): BookShelfDao
    abstract fun getDownloadDao(): BookShelfDao2

    // The DAOs under the names the data layer reads them by.
    fun userDao(): UserStoreFactory = getUserDao()

    fun commentLikeDao(): LibraryCache = getCommentLikeDao()

    fun libraryDao(): EventLatchListener = getLibraryDao()

    fun shelfOpDao(): TaggedDelegate = getShelfOpDao()

    fun historyOpDao(): MultiCallback = getHistoryOpDao()

    fun readingStatisticDao(): ReadingStatisticDao = getReadingStatisticDao()

    /**
     * Returns the same DAO as readingStatisticDao(); reading time is read through the
     * reading_statistic DAO.
     */
    fun readingTimeDao(): ReadingStatisticDao = getReadingStatisticDao()

    fun subscribeDao(): NotificationPayload = getSubscribeDao()

    fun popupDao(): PopupDao = getPopupDao()

    fun bookmarkDao(): BookmarkDao = getBookmarkDao()

    fun adsConfigDao(): AdsConfigDao = getAdsConfigDao()

    fun bookDao(): BookDao = getBookDao()

    fun bookShelfDao(): BookShelfDao = getBookShelfDao()

    /**
     * The download table's DAO, as getDownloadDao supplies it.
     */
    fun bookShelfDao2(): BookShelfDao2 = getDownloadDao()

    // The views are read through the DAOs of their base tables: extend_book through the library
    // DAO, extend_book_shelf through the shelf DAO.
    fun libraryAllDao(): EventLatchListener = getLibraryDao()

    /**
     * Returns the same cached object as libraryDao() and libraryAllDao().
     */
    fun extendBookDao(): EventLatchListener = getLibraryDao()

    fun extendBookShelfDao(): BookShelfDao = getBookShelfDao()


    /**
     * Builds a new BookFolderDao around this database on every call instead of caching one.
     */
    fun bookFolderDao(): BookFolderDao = BookFolderDao(this)
}
