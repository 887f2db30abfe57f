/*
 * Serves the ads config from the cache and may start a network refresh. invoke decodes the cached
 * JSON and its timestamp, starts the refresh when the data is stale or has version 0, then maps
 * the cached items to AdConfigItem values. On success the refresh stores the new JSON, then the
 * time, then publishes key through RxStore.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import app.model.AdConfigItem
import app.model.AdsConfigResult

internal class SystemDataRepositoryGetAdsConfig1(
    private val repository: SystemDataRepository,
    private val key: String
) : () -> AdsConfigResult {

    override fun invoke(): AdsConfigResult {
        val multiCallback = repository.store.multiCallback
        val string = multiCallback.getString("config.ads")
        val pair: Pair<Long, AdsConfigModel>
        if (string.isBlank()) {
            // A blank cache gets time 0, so the age check below always starts a refresh.
            pair = Pair(0L, AdsConfigModel())
        } else {
            val time = multiCallback.getLong("config.ads:time")
            val moshi = (multiCallback.target as CacheClient).getMoshi()
            val adsConfigModel = AdsConfigModelJsonAdapter(moshi).fromJson(string)
            // A null result from fromJson falls back to a default model but keeps the stored time.
            pair = Pair(time, adsConfigModel ?: AdsConfigModel())
        }
        val (lastUpdate, adsConfigModel2) = pair
        // Refresh from the network when the cached config is older than 30 minutes or was never loaded
        if (lastUpdate + 1800000 < System.currentTimeMillis() || adsConfigModel2.version == 0L) {
            val single = repository.store.networkApi.service.getAdsConfig()
            val onSuccess: (AdsConfigModel?) -> Unit = { model ->
                val cache = repository.store.multiCallback
                val adapter = AdsConfigModelJsonAdapter((cache.target as CacheClient).getMoshi())
                cache.setString("config.ads", adapter.toJson(model!!))
                cache.setTime(System.currentTimeMillis(), "config.ads:time")
                RxStore.publish(key)
            }
            // Kind 6 sends the callback through ConsumerDispatcher.accept. The value returned
            // below still comes from the cached pair, never from this request.
            @Suppress("UNCHECKED_CAST")
            io.reactivex.internal.operators.single.e_2(single, ConsumerDispatcher(6, onSuccess as (Any?) -> Any?), 1).f()
        }
        return AdsConfigResult(adsConfigModel2.version, adsConfigModel2.items.map { item ->
            val name = item.name
            // Only status 1 counts as enabled; value is trimmed of surrounding whitespace.
            val enabled = item.status == 1
            val value = item.value.trim()
            val time = item.time
            val type = item.type
            AdConfigItem(name, enabled, time, value, type)
        })
    }
}
