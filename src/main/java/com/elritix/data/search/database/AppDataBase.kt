package com.elritix.data.search.database

import androidx.room.RoomDatabase

abstract class AppDataBase : RoomDatabase() {
    /**
     * The generated subclass returns one lazily built instance.
     */
    abstract fun historyDao(): SearchKeywordDao

    // The history DAO under the names the search screens use.

    fun keywordDao(): SearchKeywordDao = historyDao()

    fun searchKeywordDao(): SearchKeywordDao = historyDao()

    fun historyItemDao(): SearchKeywordDao = historyDao()
}
