/*
 * Room's implementation of AppDatabase for schema version 1, whose only table is
 * user_action_show_time. createOpenHelper gives the SQLite helper a RoomOpenHelper built from
 * openDelegate. When the database opens, that delegate stores it and starts the invalidation
 * tracker, which watches this one table so that observers query again after writes. The DAO is
 * built lazily and shared, and clearAllTables empties the table.
 */
package com.elritix.data.useraction.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.elritix.data.database.SchemaOpenDelegate
import dao.UserActionDao

@Suppress("UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
  /**
   * The DAO is built on the first userActionDao call, and the synchronized lazy gives every caller
   * the same instance.
   */
  private val _userActionDao: Lazy<UserActionDao> = lazy {
    UserActionDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, openDelegate(),
        "9f528c086c6060cc24b5e7c506b47c55", "080d624a29021b46d2bc5efd6e7e6477")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only this table is tracked; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_action_show_time")
  }

  public override fun clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries are
    // allowed.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The delete runs in a transaction, so the tracker reports it to observers once the
      // transaction ends.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `user_action_show_time`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file.
      // VACUUM runs only outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO is registered as needing no type converters.
    _typeConvertersMap.put(UserActionDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // There are no auto-migrations, so version 1 has none to run.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun userActionDao(): UserActionDao = _userActionDao.value

  /**
   * The schema of version 1: the one table of show times. On open the database is kept and the
   * invalidation tracker started, so show-time observers see every write.
   */
  private fun openDelegate(): SchemaOpenDelegate = SchemaOpenDelegate(
      1,
      listOf(
          "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, " +
              "`floatDialogClose` INTEGER NOT NULL, PRIMARY KEY(`id`))"
      ),
      listOf("user_action_show_time"),
      emptyList(),
      { db -> mCallbacks?.forEach { it.onCreate(db) } },
      { db ->
          mDatabase = db
          // The tracker starts before the onOpen callbacks, so observers already see any writes
          // those callbacks make.
          internalInitInvalidationTracker(db)
          mCallbacks?.forEach { it.onOpen(db) }
      }
  )
}
