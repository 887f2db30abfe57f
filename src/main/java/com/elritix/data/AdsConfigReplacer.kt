/*
 * Reads the user's old rows before deleting them, builds new rows from the model's config values,
 * matches new to old by page, and inserts every new row in one transaction.
 */
package com.elritix.data

import app.model.ActivityResultModel
import androidx.work.impl.model.b_2
import androidx.work.impl.model.f_2
import com.elritix.data.database.AppDatabase
import kotlin.collections.h0_2

/**
 * 替换广告配置，保留广告的上次展示时间
 */
internal class AdsConfigReplacer(
    private val repository: AdsDataRepository
) : (ActivityResultModel) -> Unit {
    override fun invoke(it: ActivityResultModel) {
        with(repository.coreStore) {
            // The time is written first, so it is saved even if the database steps below throw.
            keyValueStore.setTime(System.currentTimeMillis(), "ads_config_update_time:$userId")
            with(database) {
                val currentUserId = userId
                val appDatabase = databaseHolder.instance as AppDatabase
                val oldAds = appDatabase.adsConfigDao().findByUserId(currentUserId)
                val newAds = h0_2.G(it.configs.values).map { config -> f_2.w(config, currentUserId) }
                // A new row takes lastShowTime from the first old row with the same page, so an
                // old page with 5000 gives 5000; pages with no match keep their built value.
                newAds.forEach { newAd ->
                    oldAds.find { oldAd -> oldAd.page == newAd.page }
                        ?.also { oldAd -> newAd.lastShowTime = oldAd.lastShowTime }
                }
                // This must come after reading oldAds, or no earlier times could be carried over.
                deleteAdsConfigs(currentUserId)
                val dao = appDatabase.adsConfigDao()
                val db = dao.db
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // If the insert throws, endTransaction runs without setTransactionSuccessful and
                // the whole batch is rolled back.
                try {
                    (dao.insertionAdapter as b_2).g(newAds)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
