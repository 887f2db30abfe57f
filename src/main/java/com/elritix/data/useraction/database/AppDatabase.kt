package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

/**
 * Declares one DAO; AppDatabase_Impl supplies the concrete database and DAO instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao

    // The same DAO under the name the show-time writers use.
    fun userActionShowTimeDao(): UserActionDao = userActionDao()
}
