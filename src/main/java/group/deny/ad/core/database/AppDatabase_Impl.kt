/*
 * Implements the ad database on Room. It builds the SQLite open helper, creates the ads_config and
 * h5_config tables at schema version 1, and lazily builds one accessor of each kind. adsConfigDao
 * wires the AdsConfigDao fields to an insert adapter and two shared statements bound to this
 * database, and h5ConfigDao builds an AdDatabaseHolder over it. Both tables are registered with
 * the invalidation tracker, which is started when the database opens, so writes through these
 * statements reach observers of those tables.
 */
package group.deny.ad.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.SharedSQLiteStatement
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so that the unlocked check in adsConfigDao sees a DAO another thread has fully set
   * up.
   */
  @Volatile
  @JvmField
  var _adsConfigDao: AdsConfigDao? = null

  @Volatile
  @JvmField
  var _h5ConfigDao: AdDatabaseHolder? = null

  /**
   * Only the two data tables are watched; there are no shadow or view tables, so both maps are
   * empty.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, "ads_config", "h5_config")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings are passed through unchanged; the first is also the value
    // createAllTables writes into room_master_table.
    val openCallback = RoomOpenHelper(config, OpenDelegate(this), "6d0a4eb608d36a41e5bb349b52780067", "1dd21880346216523b09e0e3754a6d4f")
    val context = config.context
    val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
      .name(config.name)
      .callback(openCallback)
      .build()
    // The factory from the configuration opens the file named config.name with the callback built
    // above.
    return config.sqliteOpenHelperFactory.create(configuration)
  }

  /**
   * Empties both tables and keeps the schema.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      db.execSQL("DELETE FROM `ads_config`")
      db.execSQL("DELETE FROM `h5_config`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction, a full WAL checkpoint runs, followed by VACUUM only when no
      // enclosing transaction is open, because SQLite refuses VACUUM inside a transaction.
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Called from onOpen so the tracker has its database before any query observes a table.
   */
  private fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  /**
   * Creates the two tables of schema version 1.
   */
  private class OpenDelegate(private val owner: AppDatabase_Impl) : RoomOpenHelper.Delegate(1) {
    /**
     * IF NOT EXISTS makes a repeat call on an existing file harmless. Each table's primary key is
     * id with userId, so configs of different users never overwrite each other.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
      db.execSQL(
        "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, " +
          "`platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, " +
          "`reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, " +
          "`lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, " +
          "`pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, " +
          "`loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))"
      )
      db.execSQL(
        "CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, " +
          "`link` TEXT NOT NULL, `startDelay` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, " +
          "`minDelay` INTEGER NOT NULL, `maxDelay` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
          "`flag` INTEGER NOT NULL, `rules` TEXT NOT NULL, `lastShowTime` INTEGER NOT NULL, " +
          "PRIMARY KEY(`id`, `userId`))"
      )
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // Row 42 holds the identity hash that Room compares against on later opens.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d0a4eb608d36a41e5bb349b52780067')")
    }

    /**
     * Drops only the two data tables; room_master_table is left in place.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
      db.execSQL("DROP TABLE IF EXISTS `ads_config`")
      db.execSQL("DROP TABLE IF EXISTS `h5_config`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
      owner.initInvalidationTracker(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
      RoomOpenHelper.ValidationResult(true, null)
  }

  /**
   * No auto-migrations exist at version 1, so the list is empty.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * Both accessor classes are listed with no type converters, since every column is a plain string
   * or integer.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    typeConvertersMap[AdsConfigDao::class.java] = Collections.emptyList()
    typeConvertersMap[AdDatabaseHolder::class.java] = Collections.emptyList()
    return typeConvertersMap
  }

  override fun adsConfigDao(): AdsConfigDao {
    // Fast path without the lock once the DAO exists; the second check inside synchronized stops
    // two threads from building two DAOs.
    if (_adsConfigDao != null) {
      return _adsConfigDao!!
    }
    synchronized(this) {
      if (_adsConfigDao == null) {
        val dao = AdsConfigDao()
        dao.database = this
        dao.entityAdapter = object : EntityInsertionAdapter<AdsConfigEntity>(this) {
          override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`," +
              "`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`," +
              "`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

          // Indices 1 to 17 follow the column list of the insert above, so the bind code and the
          // query text must change together. A null statement throws.
          override fun bind(nullableStatement: SupportSQLiteStatement?, entity: AdsConfigEntity) {
            val statement = nullableStatement!!
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.userId.toLong())
            statement.bindString(3, entity.platform)
            statement.bindString(4, entity.page)
            statement.bindString(5, entity.pageTitle)
            statement.bindString(6, entity.desc)
            statement.bindLong(7, entity.reward.toLong())
            statement.bindLong(8, entity.showNum.toLong())
            statement.bindLong(9, entity.interval.toLong())
            statement.bindLong(10, entity.lastShowTime)
            statement.bindLong(11, entity.totalNum.toLong())
            statement.bindLong(12, entity.versionId.toLong())
            statement.bindLong(13, entity.pageId.toLong())
            statement.bindLong(14, entity.advertisType.toLong())
            statement.bindLong(15, entity.nextAdIntervalTime.toLong())
            statement.bindString(16, entity.loopUnit)
            statement.bindLong(17, entity.loopNum.toLong())
          }
        }
        // Deletes all rows of the bound userId; it serves deleteByUserId and through it
        // replaceAll.
        dao.deleteStatement = object : SharedSQLiteStatement(this) {
          override fun createQuery(): String = "delete from ads_config where userId=?"
        }
        dao.updateStatement = object : SharedSQLiteStatement(this) {
          // The showNum > 0 condition keeps the count from dropping below zero: a row at 0 gets
          // neither a decrement nor a new lastShowTime.
          override fun createQuery(): String =
            "update ads_config set showNum = showNum - 1, lastShowTime = ? where page = ? and userId = ? and showNum > 0"
        }
        // Assigned only after all fields are set, so the volatile read outside the lock never
        // returns a half-built DAO.
        _adsConfigDao = dao
      }
      return _adsConfigDao!!
    }
  }

  /**
   * Uses the same double-checked creation as adsConfigDao, giving one AdDatabaseHolder per
   * database.
   */
  override fun h5ConfigDao(): AdDatabaseHolder {
    if (_h5ConfigDao != null) {
      return _h5ConfigDao!!
    }
    synchronized(this) {
      if (_h5ConfigDao == null) {
        _h5ConfigDao = AdDatabaseHolder(this)
      }
      return _h5ConfigDao!!
    }
  }
}
