/*
 * Stamps the update time, clears earlier rows, then converts each config with toEntity for the
 * current userId and inserts it.
 */
package com.elritix.data

import app.model.ActivityResultModel
import app.util.EntityInserter

internal class AdsConfigSaver(
    private val repository: AdsDataRepository,
    private val oldUserId: Int
) : (ActivityResultModel) -> Unit {
    override fun invoke(it: ActivityResultModel) {
        with(repository.coreStore) {
            keyValueStore.setTime(System.currentTimeMillis(), "ads_config_update_time:$userId")
            // An oldUserId of -1 clears the current user's rows; any other value, such as 7,
            // clears user 7's rows while the new rows still go under userId.
            database.deleteAdsConfigs(if (oldUserId == -1) userId else oldUserId)
            it.configs.values.map { config ->
                val entity = config.toEntity(userId)
                val dao = database.databaseHolder.instance.adsConfigDao()
                // each config is inserted in its own transaction
                val db = dao.db
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (dao.insertionAdapter as EntityInserter).insert(entity)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
