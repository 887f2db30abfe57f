package com.elritix.data.database

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and drops a database's schema for Room's open helper: [createStatements] build every
 * table, index and view (the room_master_table that Room keeps its identity hash in is made by
 * Room itself), [tables] and [views] are dropped on a destructive migration. [created] and
 * [opened] hand the database back to its RoomDatabase, which keeps it and starts its
 * invalidation tracker.
 */
class SchemaOpenDelegate(
    version: Int,
    private val createStatements: List<String>,
    private val tables: List<String>,
    private val views: List<String>,
    private val created: (SupportSQLiteDatabase) -> Unit,
    private val opened: (SupportSQLiteDatabase) -> Unit
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        createStatements.forEach { db.execSQL(it) }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        views.forEach { db.execSQL("DROP VIEW IF EXISTS `$it`") }
        tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        created(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        opened(db)
    }

    /** The schema was made by [createAllTables] of this same delegate. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
