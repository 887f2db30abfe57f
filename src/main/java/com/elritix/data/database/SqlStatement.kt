package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** A statement of [sql] that a DAO prepares once and reuses. */
class SqlStatement(database: RoomDatabase, private val sql: String) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = sql
}
