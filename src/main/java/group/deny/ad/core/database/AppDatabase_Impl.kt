package group.deny.ad.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import androidx.work.impl.s_2
import com.google.android.gms.internal.ads.nf0
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so the unlocked null check in the getters sees a fully assigned DAO.
   */
  @Volatile
  @JvmField
  var _adsConfigDao: AdsConfigDao? = null

  @Volatile
  @JvmField
  var _h5ConfigDao: AdDatabaseHolder? = null

  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    // Only these two tables are observed. A new table must be listed here, or flows on it never
    // re-emit.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "ads_config", "h5_config")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val openCallback = RoomOpenHelper(config, s_2(this), "6d0a4eb608d36a41e5bb349b52780067", "1dd21880346216523b09e0e3754a6d4f")
    val context = config.context
    val configuration = nf0(context, config.name, openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(configuration)
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto migrations are declared.
    return ArrayList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Neither DAO needs a type converter.
    typeConvertersMap[AdsConfigDao::class.java] = Collections.emptyList()
    typeConvertersMap[AdDatabaseHolder::class.java] = Collections.emptyList()
    return typeConvertersMap
  }

  override fun adsConfigDao(): AdsConfigDao {
    if (_adsConfigDao != null) {
      return _adsConfigDao!!
    }
    // Double-checked locking creates each DAO at most once per database instance.
    synchronized(this) {
      if (_adsConfigDao == null) {
        val dao = AdsConfigDao()
        dao.database = this
        dao.entityAdapter = b_2(this, 8)
        dao.deleteStatement = h_2(this, 20)
        dao.updateStatement = h_2(this, 21)
        _adsConfigDao = dao
      }
      return _adsConfigDao!!
    }
  }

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
