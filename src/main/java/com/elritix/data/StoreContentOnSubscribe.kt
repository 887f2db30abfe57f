package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.single.e_2
import moshiutil.MoshiUtil
import reactive.Emitter
import reactive.EmitterSource
import reactive.SingleSource
import timing.Timestamps
import typeutil.TypeHelper

/**
 * Emitter source with two modes chosen by kind: 0 loads store banners, 1 loads new-type
 * recommendations. Each mode may emit cached data first, then either completes or fetches from the
 * network.
 */
class StoreContentOnSubscribe private constructor(
    private val kind: Int,
    private val gender: Int?,
    private val repository: StoreDataRepository,
    private val sortType: Int,
    private val forceRefresh: Boolean,
) : EmitterSource<Any> {

    /**
     * Both constructors take the same values; only the order of sortType and forceRefresh decides
     * the kind, so (sortType, forceRefresh) gives banners and (forceRefresh, sortType) gives
     * recommendations.
     */
    constructor(gender: Int?, repository: StoreDataRepository, sortType: Int, forceRefresh: Boolean) :
        this(0, gender, repository, sortType, forceRefresh)

    constructor(gender: Int?, repository: StoreDataRepository, forceRefresh: Boolean, sortType: Int) :
        this(1, gender, repository, sortType, forceRefresh)

    override fun subscribe(emitter: Emitter<Any>) {
        val forceRefresh = forceRefresh

        if (kind == 0) {
            // A null gender falls back to the stored section.
            val genderId = gender ?: repository.coreStore.keyValueStore.getSection()
            val coreStore = repository.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.getUserId().toString()
            val language = keyValueStore.getString("system:lang")
            // The key holds language, gender, user and sortType, so each combination is cached
            // separately; the time key below uses the same parts.
            val json = keyValueStore.getString("$language:store_banner${genderId}_${userId}_$sortType")

            // A blank string means no cache; cacheData stays null, so the freshness check fails
            // and the network path runs.
            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val moshi = (keyValueStore.client as CacheClient).getMoshi()
                val type = TypeHelper.parameterized(List::class.java, BannerModel::class.java)
                val list = moshi.adapter<List<BannerModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).fromJson(json)
                keyValueStore.getLong("$language:store_banner_time${genderId}_${userId}_$sortType") to list
            }

            // Banners are emitted from cache even on forceRefresh; an empty cached list is not
            // emitted here.
            if (!cacheData.isNullOrEmpty()) {
                emitter.onNext(cacheData)
            }

            // forceRefresh only shortens the freshness window, from longCacheMillis to
            // shortCacheMillis.
            val cacheExpiry = if (forceRefresh) repository.shortCacheMillis else repository.longCacheMillis

            // Finish with the cached data while it is still fresh, otherwise refresh from the network.
            if (Timestamps.isValid(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() && cacheData != null) {
                // A fresh but empty cached list was skipped above, so an empty list is emitted
                // here to give subscribers one value before completion.
                if (cacheData.isEmpty()) {
                    emitter.onNext(emptyList<Any>())
                }
                emitter.onComplete()
            } else {
                val request = coreStore.network.api.getStoreBanner(genderId, sortType)
                val transformed = AppUtils.applyResultTransform(request, request) as SingleSource<*>
                val saved = e_2(
                    transformed,
                    StoreFunctionAdapter(
                        23,
                        `StoreDataRepository$getStoreBanner$1$1`(repository, genderId, sortType, emitter)
                    ),
                    1
                )
                val notified = e_2(
                    saved,
                    StoreFunctionAdapter(24, `StoreDataRepository$getStoreBanner$1$2`(cacheData, forceRefresh, emitter)),
                    0
                )
                c_2(c_2(notified, 3), 4).g()
            }

        } else {
            // Recommendations need a gender; a null one throws NullPointerException here.
            val genderId = gender!!
            val coreStore = repository.coreStore
            val keyValueStore = coreStore.keyValueStore
            val userId = coreStore.getUserId().toString()
            val language = keyValueStore.getString("system:lang")
            val json = keyValueStore.getString("$language:store_recommend_new_type${genderId}_$userId")

            val (cacheTime, cacheData) = if (json.isBlank()) {
                0L to null
            } else {
                val moshi = (keyValueStore.client as CacheClient).getMoshi()
                val type = TypeHelper.parameterized(List::class.java, StoreRecommendModel::class.java)
                val list = moshi.adapter<List<StoreRecommendModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).fromJson(json)
                keyValueStore.getLong("$language:store_recommend_new_type_time${genderId}_$userId") to list
            }

            // Unlike banners, cached recommendations are withheld on forceRefresh.
            if (!cacheData.isNullOrEmpty() && !forceRefresh) {
                emitter.onNext(cacheData)
            }

            val cacheExpiry = if (forceRefresh) repository.shortCacheMillis else repository.longCacheMillis

            // Type 1 only applies within one day of the profile's creation time.
            var type = sortType
            if (sortType == 1) {
                val profile = coreStore.profile
                if (profile != null) {
                    // 86400000 ms is 24 hours: a profile created at time T keeps type 1 until T +
                    // 86400000, then gets 0. With no profile, type stays 1.
                    type = if (System.currentTimeMillis() < profile.createTime + 86400000) 1 else 0
                }
            }

            // An empty cached list counts as stale here, so it always triggers a network fetch.
            if (Timestamps.isValid(cacheTime) && cacheTime + cacheExpiry >= System.currentTimeMillis() &&
                !cacheData.isNullOrEmpty()
            ) {
                emitter.onComplete()
            } else {
                val request = coreStore.network.api.getNewTypeStoreRecommend(genderId, type)
                val transformed = AppUtils.applyResultTransform(request, request) as SingleSource<*>
                val saved = e_2(
                    transformed,
                    StoreFunctionAdapter(
                        19,
                        `StoreDataRepository$getNewTypeStoreRecommend$1$1`(repository, genderId, emitter)
                    ),
                    1
                )
                val notified = e_2(
                    saved,
                    StoreFunctionAdapter(20, `StoreDataRepository$getNewTypeStoreRecommend$1$2`(cacheData, emitter)),
                    0
                )
                c_2(c_2(notified, 3), 4).g()
            }
        }

    }

}
