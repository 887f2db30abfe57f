/*
 * Room database of ad configs, giving the ads_config and h5_config accessors.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
  abstract fun adsConfigDao(): AdsConfigDao
  abstract fun h5ConfigDao(): AdDatabaseHolder
}
