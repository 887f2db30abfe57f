/*
 * Fetches ranking lists and ranking types from the network API, using keyValueStore.getSection()
 * when no section is given, and maps each reply after AppUtils.transformSingle.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import java.util.concurrent.TimeUnit

class RankDataRepository(@JvmField val coreStore: CoreStore) {

    init {
        TimeUnit.HOURS.toMillis(6L)
    }

    fun listRankingList(type: String, section: Int?) = coreStore.network.api
        .getRankingList(type, section ?: coreStore.keyValueStore.getSection())
        .let { AppUtils.transformSingle(it, it) }
        .map(RankDataRepositoryListRankingList)

    fun listRankingType(section: Int?) = coreStore.network.api
        .getRankingTypes(section ?: coreStore.keyValueStore.getSection())
        .let { AppUtils.transformSingle(it, it) }
        .map(RankDataRepositoryListRankingType)
}
