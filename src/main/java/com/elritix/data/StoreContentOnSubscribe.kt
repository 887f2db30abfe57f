/*
 * Builds a cache-then-network stream for store content: kind 0 emits banners for a gender, user,
 * language and sort type, and kind 1 emits recommendation rows for a gender, user and language.
 * Both read a cached JSON list and its save time from the key-value store, may emit the cache
 * first, and complete without a request while the cache is fresh. Otherwise the network result is
 * stored with the current time under the same keys, then emitted before completing. A failed
 * request becomes an error only when no cache was usable or the refresh was forced.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.TimeUtils

class StoreContentOnSubscribe private constructor(
    private val kind: Int,
    private val gender: Int?,
    private val repository: StoreDataRepository,
    private val sortType: Int,
    private val forceRefresh: Boolean,
) : FlowableOnSubscribe<Any> {

    /**
     * Passing arguments in the order (sortType, forceRefresh) selects kind 0 banners, while the
     * constructor below takes (forceRefresh, sortType) and selects kind 1, so argument order alone
     * picks the content.
     */
    constructor(gender: Int?, repository: StoreDataRepository, sortType: Int, forceRefresh: Boolean) :
        this(0, gender, repository, sortType, forceRefresh)

    constructor(gender: Int?, repository: StoreDataRepository, forceRefresh: Boolean, sortType: Int) :
        this(1, gender, repository, sortType, forceRefresh)

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val forceRefresh = forceRefresh

        if (kind == 0) {
            // A null gender falls back to the stored section here, whereas kind 1 requires a
            // gender and throws NullPointerException on null.
            val genderId = gender ?: repository.coreStore.keyValueStore.getSection()
            val coreStore = repository.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.getUserId().toString()
            val language = keyValueStore.getString("system:lang")
            // With language en, gender 2, user 42 and sort type 3, the banners live under
            // en:store_banner2_42_3 and their time under en:store_banner_time2_42_3.
            val json = keyValueStore.getString("$language:store_banner${genderId}_${userId}_$sortType")

            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val moshi = keyValueStore.client.getMoshi()
                val type = Types.newParameterizedType(List::class.java, BannerModel::class.java)
                val list = moshi.adapter<List<BannerModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                keyValueStore.getLong("$language:store_banner_time${genderId}_${userId}_$sortType") to list
            }

            // A non-empty cached list goes out first even on a forced refresh, but an empty one is
            // held back.
            if (!cacheData.isNullOrEmpty()) {
                emitter.onNext(cacheData)
            }

            // A forced refresh limits the allowed cache age to shortCacheMillis, so a cache young
            // enough for the normal check may still be refetched.
            val cacheExpiry = if (forceRefresh) repository.shortCacheMillis else repository.longCacheMillis

            // Finish with the cached data while it is still fresh, otherwise refresh from the network.
            if (TimeUtils.isValidTime(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() && cacheData != null) {
                // An empty fresh cache was not emitted above, so an empty list gives the
                // subscriber a value before completion.
                if (cacheData.isEmpty()) {
                    emitter.onNext(emptyList<Any>())
                }
                emitter.onComplete()
            } else {
                val request = coreStore.network.api.getStoreBanner(genderId, sortType)
                val transformed = AppUtils.applyResultTransform(request, request)
                // The fetched banners are cached under the keys read above and emitted.
                val saved = transformed.doOnSuccess { fetched ->
                    val moshi = keyValueStore.client.getMoshi()
                    val type = Types.newParameterizedType(List::class.java, BannerModel::class.java)
                    keyValueStore.setString(
                        "$language:store_banner${genderId}_${userId}_$sortType",
                        moshi.adapter<List<BannerModel>>(type).toJson(fetched)
                    )
                    keyValueStore.setTime(System.currentTimeMillis(), "$language:store_banner_time${genderId}_${userId}_$sortType")
                    emitter.onNext(fetched)
                    emitter.onComplete()
                }
                // Without cached banners, or on a forced refresh, the error goes out; otherwise the cache stands.
                val notified = saved.doOnError { error ->
                    if (cacheData.isNullOrEmpty() || forceRefresh) emitter.onError(error) else emitter.onComplete()
                }
                // doOnError has already reported or dropped the error, so onErrorComplete keeps it
                // from reaching this subscribe, which has no error handler.
                notified.ignoreElement().onErrorComplete().subscribe()
            }

        } else {
            val genderId = gender!!
            val coreStore = repository.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.getUserId().toString()
            val language = keyValueStore.getString("system:lang")
            val json = keyValueStore.getString("$language:store_recommend_new_type${genderId}_$userId")

            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val moshi = keyValueStore.client.getMoshi()
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = moshi.adapter<List<StoreRecommendModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                keyValueStore.getLong("$language:store_recommend_new_type_time${genderId}_$userId") to list
            }

            // Here the cache is withheld on a forced refresh, and also when it is empty.
            if (!cacheData.isNullOrEmpty() && !forceRefresh) {
                emitter.onNext(cacheData)
            }

            val cacheExpiry = if (forceRefresh) repository.shortCacheMillis else repository.longCacheMillis

            // Type 1 only applies within one day of the profile's creation time.
            var type = sortType
            if (sortType == 1) {
                val profile = coreStore.user
                if (profile != null) {
                    // regTime is in seconds: regTime 1,000,000 gives 1,000,000,000 ms, so type
                    // stays 1 until 1,086,400,000 ms and becomes 0 from then on. Without a
                    // profile, type stays 1.
                    type = if (System.currentTimeMillis() < profile.regTime * 1000L + 86400000) 1 else 0
                }
            }

            // Only a non-empty fresh cache ends the stream here, so an empty cached list leads to
            // a new request.
            if (TimeUtils.isValidTime(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() &&
                !cacheData.isNullOrEmpty()
            ) {
                emitter.onComplete()
            } else {
                // The request takes the adjusted type, not sortType.
                val request = coreStore.network.api.getNewTypeStoreRecommend(genderId, type)
                val transformed = AppUtils.applyResultTransform(request, request)
                // The fetched rows are cached under the keys read above and emitted.
                val saved = transformed.doOnSuccess { fetched ->
                    val moshi = keyValueStore.client.getMoshi()
                    val listType = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                    keyValueStore.setString(
                        "$language:store_recommend_new_type${genderId}_$userId",
                        moshi.adapter<List<StoreRecommendModel>>(listType).toJson(fetched)
                    )
                    keyValueStore.setTime(System.currentTimeMillis(), "$language:store_recommend_new_type_time${genderId}_$userId")
                    emitter.onNext(fetched)
                    emitter.onComplete()
                }
                val notified = saved.doOnError { error ->
                    if (cacheData.isNullOrEmpty() || forceRefresh) emitter.onError(error) else emitter.onComplete()
                }
                notified.ignoreElement().onErrorComplete().subscribe()
            }
        }

    }

}
