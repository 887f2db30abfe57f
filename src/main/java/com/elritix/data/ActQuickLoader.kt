/*
 * Serves quick activity entries from a per-user JSON cache and keeps only the entries that are
 * active at call time. ActQuickLoader reads the cached map and its save time. When that time is
 * older than repository.cacheTimeout, it starts getActQuick in the background and still returns
 * the cached data. CacheActQuick then writes the response JSON and a new save time under the same
 * prefix and userId keys, so the new data is seen only on a later load.
 */
package com.elritix.data

import com.elritix.common.transform.RequestCache
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import entity.ActQuick
import entity.ActQuickResult

private class ActQuickLoader(private val repository: BenefitsDataRepository) :
    () -> ActQuickResult {
    override fun invoke(): ActQuickResult {
        val source = repository.store
        val cache = source.cache
        val userId = source.userId()
        val prefix = cache.prefix()
        val json = cache.getString("$prefix:act_quick$userId")
        // A blank entry gets time 0, which makes it look as old as possible, so the timeout check
        // below starts a fetch.
        val pair = if (json.isBlank()) {
            Pair(0L, ActQuickMapModel())
        } else {
            val time = cache.getLong("$prefix:act_quick_time$userId")
            val model = ActQuickMapModelJsonAdapter(cache.moshiProvider.moshi()).fromJson(json)
            Pair(time, model ?: ActQuickMapModel())
        }
        val cacheTime = pair.first
        val model = pair.second
        //缓存过期时在后台刷新，本次仍返回缓存数据
        if (cacheTime + repository.cacheTimeout < System.currentTimeMillis()) {
            // The fetch is fire-and-forget: the empty error handler swallows failures, and only
            // CacheActQuick uses the result.
            repository.store.remote.api.getActQuick()
                .doOnSuccess(CacheActQuick(repository))
                .subscribe({ }, { })
        }
        val active = model.copy(
            model.data.filter {
                // Times are multiplied by 1000 for comparison with epoch millis, and both bounds
                // are exclusive. For example, start 100 and end 200 keep the entry only strictly
                // between 100000 and 200000 ms.
                it.value.startTime * 1000L < System.currentTimeMillis() &&
                    it.value.endTime * 1000L > System.currentTimeMillis()
            }.toMutableMap()
        )
        val quick = active.data.mapValues {
            ActQuick(
                it.value.code,
                it.value.rewardNum,
                it.value.title,
                it.value.content,
                it.value.show,
                it.value.startTime,
                it.value.endTime
            )
        }.toMutableMap()
        return ActQuickResult(quick)
    }
}

private class CacheActQuick(private val repository: BenefitsDataRepository) :
    (ActQuickMapModel) -> Unit {
    override fun invoke(model: ActQuickMapModel) {
        val cache = repository.store.cache
        val currentTimeMillis = System.currentTimeMillis()
        val userId = repository.store.userId()
        val prefix = cache.prefix()
        val json = ActQuickMapModelJsonAdapter(cache.moshiProvider.moshi()).toJson(model)
        // These are the same two keys the loader reads, so prefix and userId must match on both
        // sides.
        cache.saveTime(currentTimeMillis, "$prefix:act_quick_time$userId")
        cache.putString("$prefix:act_quick$userId", json)
        // Drops the act_quick entry in RequestCache after the new data is stored.
        RequestCache.clean("act_quick")
    }
}
