package com.elritix.data.search.database

import androidx.room.RoomDatabase
import app.offline.MultiCallback

abstract class AppDataBase : RoomDatabase() {
    /**
     * The generated subclass returns one lazily built instance.
     */
    abstract fun historyDao(): MultiCallback
}
