/*
 * Serves a cache-then-network stream: command 0 loads the discover channel list for the current
 * section and language, and any other value loads the motion menu for the current user and
 * language. Each branch parses a cached JSON string and its save time from the key-value store,
 * may emit the cache at once, and completes while the cache is still fresh. Otherwise it runs the
 * network request, stores the result with the current time under the same keys, then emits and
 * completes.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.TimeUtils

/**
 * On subscribe, repository is cast to StoreDataRepository when command is 0 and to
 * UserDataRepository otherwise, so passing the other type throws ClassCastException.
 */
class ChannelAndMenuSource(
    private val command: Int,
    private val repository: Any,
    private val forceRefresh: Boolean,
) : FlowableOnSubscribe<Any> {

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val forceRefresh = forceRefresh

        if (command == 0) {
            val store = (repository as StoreDataRepository)

            val genderId = store.coreStore.keyValueStore.getSection()
            val coreStore = store.coreStore
            val language = coreStore.keyValueStore.getString("system:lang")
            val keyValueStore = coreStore.keyValueStore
            // The key combines section and language: section 2 with language en reads
            // discover_channel_list_2_en, and its time is read from discover_channel_time_2_en.
            val json = keyValueStore.getString("discover_channel_list_${genderId}_$language")

            // A blank string gives time 0 and no data, and with cacheData null the freshness test
            // below fails, so a fetch always follows.
            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val model = DiscoverChannelListModelJsonAdapter(keyValueStore.client.getMoshi())
                    .fromJson(json)
                keyValueStore.getLong("discover_channel_time_${genderId}_$language") to model
            }

            // On a forced refresh the cache is held back here and sent below only if it is still
            // within the short expiry.
            if (cacheData != null && !forceRefresh) {
                emitter.onNext(cacheData)
            }

            val cacheExpiry = if (forceRefresh) store.shortCacheMillis else store.longCacheMillis

            // The cache is fresh while its save time plus the expiry is at least now: if it was
            // saved at 1000 with an expiry of 500, it serves until the clock passes 1500.
            if (TimeUtils.isValidTime(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() && cacheData != null) {
                if (forceRefresh) {
                    emitter.onNext(cacheData)
                }
                emitter.onComplete()
            } else {
                val request = coreStore.network.api.getChannelList(genderId)
                val transformed = AppUtils.applyResultTransform(request, request)
                // The fetched channels are cached under the keys read above and emitted.
                val saved = transformed.doOnSuccess { fetched: DiscoverChannelListModel ->
                    keyValueStore.setString(
                        "discover_channel_list_${genderId}_$language",
                        DiscoverChannelListModelJsonAdapter(keyValueStore.client.getMoshi()).toJson(fetched)
                    )
                    keyValueStore.setTime(System.currentTimeMillis(), "discover_channel_time_${genderId}_$language")
                    emitter.onNext(fetched)
                    emitter.onComplete()
                }
                // The error goes to the subscriber only when there are no cached channels or the
                // refresh was forced; otherwise the cache already emitted stands and the stream
                // completes.
                val notified = saved.doOnError { error ->
                    if (cacheData == null || forceRefresh) emitter.onError(error) else emitter.onComplete()
                }
                // doOnError has already handled the error, so onErrorComplete keeps it from
                // reaching the bare subscribe, and setDisposable lets cancelling the Flowable
                // dispose the request.
                emitter.setDisposable(notified.ignoreElement().onErrorComplete().subscribe())
            }

        } else {
            val store = repository as UserDataRepository

            val coreStore = store.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.getUserId().toString()
            val language = coreStore.keyValueStore.getString("system:lang")
            val json = keyValueStore.getString("motion_menu_$userId$language")

            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val moshi = keyValueStore.client.getMoshi()
                val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                val list = moshi.adapter<List<MotionMenuModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                keyValueStore.getLong("motion_menu_time_$userId$language") to list
            }

            // Unlike the channel branch, a non-empty cached menu is emitted even on a forced
            // refresh.
            if (!cacheData.isNullOrEmpty()) {
                emitter.onNext(cacheData)
            }

            val cacheExpiry = if (forceRefresh) store.cacheExpiryMillis else store.timeoutMillis

            if (TimeUtils.isValidTime(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() && cacheData != null) {
                // A fresh but empty cached menu was not emitted above, so an empty list goes out
                // to give the subscriber one value.
                if (cacheData.isEmpty()) {
                    emitter.onNext(emptyList<Any>())
                }
                emitter.onComplete()
            } else {
                val request = coreStore.network.api.getUserCenterMotionMenu()
                val transformed = AppUtils.applyResultTransform(request, request)
                // The fetched menu is cached under the keys read above and emitted.
                val saved = transformed.doOnSuccess { fetched ->
                    val moshi = keyValueStore.client.getMoshi()
                    val listType = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                    keyValueStore.setString("motion_menu_$userId$language", moshi.adapter<List<MotionMenuModel>>(listType).toJson(fetched))
                    keyValueStore.setTime(System.currentTimeMillis(), "motion_menu_time_$userId$language")
                    emitter.onNext(fetched)
                    emitter.onComplete()
                }
                val notified = saved.doOnError { error ->
                    if (cacheData.isNullOrEmpty() || forceRefresh) emitter.onError(error) else emitter.onComplete()
                }
                emitter.setDisposable(notified.ignoreElement().onErrorComplete().subscribe())
            }
        }
    }
}
