package com.elritix.data.useraction.database

import android.content.Context
import androidx.room.Room

/**
 * Opens the user-action database (the show times of the user-action pops) once, on first use.
 */
class UserActionDatabaseHolder(context: Context) {

    private val appContext = context.applicationContext ?: context

    val database: AppDatabase by lazy {
        Room.databaseBuilder(appContext, AppDatabase::class.java, "user_action.db").build()
    }
}
