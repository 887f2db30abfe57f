/*
 * Emits the store navigation list for one type using cache then network. Any cached JSON for this
 * type and user is parsed, and if it is non-empty it is emitted at once. If the saved timestamp is
 * still within the window, the stream completes. Otherwise a network request runs; its result is
 * saved with a new timestamp, then emitted, and the stream completes. A failure reaches the
 * subscriber only when there was no cached list to show.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.StoreNavigationModel
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import util.TimeUtils

class StoreNavigationEmitter(val repository: StoreDataRepository, val type: Int, val useLongCache: Boolean) : FlowableOnSubscribe<List<StoreNavigationModel>> {

    override fun subscribe(emitter: FlowableEmitter<List<StoreNavigationModel>>) {
        val coreStore = repository.coreStore
        val keyValueStore = coreStore.keyValueStore
        val userId = coreStore.getUserId().toString()
        // Keys combine the type and the user id; for example, type 2 and user 15 use
        // "store_navigation2_15" and "store_navigation_time2_15".
        val json = keyValueStore.getString("store_navigation${type}_$userId")
        val data: Pair<Long, List<StoreNavigationModel>?> = if (json.isBlank()) {
            // With no cached JSON, the null list makes the freshness check below false, so the
            // network is always asked.
            Pair(0L, null)
        } else {
            val moshi = keyValueStore.cache.moshi()
            val listType = Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
            val list = moshi.adapter<List<StoreNavigationModel>>(listType, Util.NO_ANNOTATIONS, null).fromJson(json)
            Pair(keyValueStore.getLong("store_navigation_time${type}_$userId"), list)
        }

        val lastUpdateTime = data.component1()
        val list = data.component2()

        // An empty cached list is not emitted here; the fresh branch emits it below so that the
        // subscriber still gets one value.
        if (list != null && list.isNotEmpty()) {
            emitter.onNext(list)
        }

        val validTime = if (useLongCache) repository.shortCacheMillis else repository.longCacheMillis

        // For example, with the five-minute window, a list saved at time t counts as fresh until t
        // + 300000 ms.
        if (TimeUtils.isValidTime(lastUpdateTime) && lastUpdateTime + validTime >= System.currentTimeMillis() && list != null) {
            // This is only reached for an empty list, because a non-empty one was already emitted
            // above.
            if (list.isEmpty()) {
                emitter.onNext(emptyList())
            }
            emitter.onComplete()
        } else {
            val request: Single<List<StoreNavigationModel>> = repository.coreStore.network.api.getStoreNavigation(type)
            val transformer = ExceptionTransform.transformer
            val transformed = AppUtils.withSingleTransform(request, request)
            // The network result is first cached under this type and user and emitted, then an
            // error falls back on the cached list.
            val cached = transformed.doOnSuccess { fetched ->
                val moshi = keyValueStore.cache.moshi()
                val listType = Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
                keyValueStore.setString(
                    "store_navigation${type}_$userId",
                    moshi.adapter<List<StoreNavigationModel>>(listType).toJson(fetched)
                )
                // The timestamp is written after the list, under the matching time key for the
                // same type and user.
                keyValueStore.setTime(System.currentTimeMillis(), "store_navigation_time${type}_$userId")
                emitter.onNext(fetched)
                emitter.onComplete()
            }
            val handled = cached.doOnError { error ->
                if (list.isNullOrEmpty()) emitter.onError(error) else emitter.onComplete()
            }
            // Results reach the subscriber only through the emitter. Once emitted, this inner
            // chain drops its value, and onErrorComplete keeps a network error from escaping its
            // own subscribe.
            val completable = handled.ignoreElement()
            completable.onErrorComplete().subscribe()
        }
    }
}
