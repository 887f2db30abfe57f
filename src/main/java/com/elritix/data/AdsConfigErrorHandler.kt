/*
 * Clears the current user's stored ad configs only when the first stored row's versionId is zero
 * or less; the Throwable passed in is ignored.
 */
package com.elritix.data


/**
 * 处理更新广告配置的错误，清空潜在的坏数据
 */
internal class AdsConfigErrorHandler(
    private val repository: AdsDataRepository
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val database = repository.coreStore.database
        val userId = repository.coreStore.userId
        val entities = database.findAdsConfigs(userId)
        // This return keeps entities[0] below from failing on an empty list.
        if (entities.isEmpty()) {
            return
        }
        if (entities[0].versionId <= 0) {
            database.deleteAdsConfigs(userId)
        }
    }
}
