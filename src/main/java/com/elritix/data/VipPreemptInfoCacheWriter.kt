/*
 * Serializes a VipPreemptInfoModel to JSON with the cache's Moshi instance and saves it in the
 * repository cache.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

internal class VipPreemptInfoCacheWriter(
    private val repository: VipDataRepository,
    private val bookId: Int
) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(model: VipPreemptInfoModel) {
        // The key embeds bookId, so each book gets its own entry and repeat saves for a book reuse
        // it.
        repository.sources.cache.save(
            "vip_preempt_info_$bookId",
            VipPreemptInfoModelJsonAdapter(repository.sources.cache.jsonHolder.moshi())
                .toJson(model)
        )
    }
}
