package com.elritix.data.search.database

import androidx.room.RoomDatabase
import com.elritix.data.search.database.SearchKeywordDao as MultiCallback

abstract class AppDataBase : RoomDatabase() {
    /**
     * The generated subclass returns one lazily built instance.
     */
    abstract fun historyDao(): MultiCallback

    // The history DAO (SearchKeywordDao, imported as MultiCallback) under the names the search
    // screens use.

    fun keywordDao(): MultiCallback = historyDao()

    fun searchKeywordDao(): MultiCallback = historyDao()

    fun historyItemDao(): MultiCallback = historyDao()
}
