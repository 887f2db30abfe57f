package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreNavigationModel
import util.TimeUtils

/**
 * Emits the cached list for this type and user first. It then either completes, while the cache is
 * still fresh, or loads the list from the network.
 */
class StoreNavigationEmitter(val repository: StoreDataRepository, val type: Int, val useLongCache: Boolean) : mi.g<List<StoreNavigationModel>> {

    override fun b(emitter: mi.f_2<List<StoreNavigationModel>>) {
        val coreStore = repository.coreStore
        val keyValueStore = coreStore.keyValueStore
        val userId = coreStore.getUserId().toString()
        // The key holds both type and user id, so users never share entries. For example, type 2
        // and user 7 give "store_navigation2_7".
        val json = keyValueStore.getString("store_navigation${type}_$userId")
        // With no stored JSON, the time is 0 and the list is null, so the freshness check below
        // fails and the network is used.
        val data: Pair<Long, List<StoreNavigationModel>?> = if (kotlin.text.q_2.j(json)) {
            Pair(0L, null)
        } else {
            val moshi = (keyValueStore.cache as CacheClient).moshi()
            val listType = a.b_2.s(List::class.java, StoreNavigationModel::class.java)
            val list = moshi.a<List<StoreNavigationModel>>(listType, pf.d_2.a, null).b(json)
            Pair(keyValueStore.getLong("store_navigation_time${type}_$userId"), list)
        }

        val lastUpdateTime = data.component1()
        val list = data.component2()

        // A non-empty cached list is shown at once, even when it is stale.
        if (list != null && list.isNotEmpty()) {
            emitter.onNext(list)
        }

        val validTime = if (useLongCache) repository.shortCacheMillis else repository.longCacheMillis

        // Fresh means saved time plus window is at least now. For example, saved at 1,000,000 ms
        // with a 300,000 ms window stays fresh until 1,300,000 ms.
        if (TimeUtils.isValidTime(lastUpdateTime) && lastUpdateTime + validTime >= System.currentTimeMillis() && list != null) {
            // An empty list was not emitted above, so it is emitted here before completing.
            if (list.isEmpty()) {
                emitter.onNext(emptyList())
            }
            emitter.onComplete()
        } else {
            val request: mi.x_2<List<StoreNavigationModel>> = repository.coreStore.network.api.getStoreNavigation(type)
            val transformer = ExceptionTransform.transformer
            val transformed = AppUtils.withSingleTransform(request, request) as mi.x_2<*>
            // The network result first goes through the step built from repository, type and
            // emitter, then the step given the cached list.
            val saveCache = `StoreDataRepository$getStoreNavigation$1$1`(repository, type, emitter)
            val cached = io.reactivex.internal.operators.single.e_2(transformed, StoreFunctionAdapter(25, saveCache), 1)
            val emitResult = `StoreDataRepository$getStoreNavigation$1$2`(list, useLongCache, emitter)
            val handled = io.reactivex.internal.operators.single.e_2(cached, StoreFunctionAdapter(26, emitResult), 0)
            val completable = io.reactivex.internal.operators.completable.c_2(handled, 3)
            io.reactivex.internal.operators.completable.c_2(completable, 4).g()
        }
    }
}
