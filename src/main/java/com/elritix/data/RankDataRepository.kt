package com.elritix.data

import com.evbetor.app.injection.AppUtils
import io.reactivex.internal.operators.single.f_2
import mi.x_2
import java.util.concurrent.TimeUnit

class RankDataRepository(@JvmField val coreStore: CoreStore) {

    init {
        TimeUnit.HOURS.toMillis(6L)
    }

    /**
     * A null section falls back to the section held in the key-value store, so callers may omit
     * it.
     */
    fun listRankingList(type: String, section: Int?) = coreStore.network.api
        .getRankingList(type, section ?: coreStore.keyValueStore.getSection())
        .let { AppUtils.transformSingle(it, it) as x_2<*> }
        .let { f_2(it, MapperAdapter(16, rankingListMapper), 2) }

    /**
     * Same fallback as listRankingList: a null section uses the stored section.
     */
    fun listRankingType(section: Int?) = coreStore.network.api
        .getRankingTypes(section ?: coreStore.keyValueStore.getSection())
        .let { AppUtils.transformSingle(it, it) as x_2<*> }
        .let { f_2(it, MapperAdapter(15, rankingTypeMapper), 2) }
}
