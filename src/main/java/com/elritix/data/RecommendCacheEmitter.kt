/*
 * Emits cached recommendation data first, then fetches from the network when the cache is stale or
 * empty, stores the result and emits it as well. A subscriber can therefore see up to two items
 * before completion. The constructor that takes a RecommendDataRepository selects the bookshelf
 * recommend2 flow. The constructor that takes a StoreDataRepository and a channel selects the
 * exclusive recommendation list. subscribe chooses between the two by whether section is null.
 * Cache keys combine the stored language, the section id and the user id, plus the channel in
 * store mode.
 */
package com.elritix.data

import com.evbetor.app.injection.applyResultTransform
import com.squareup.moshi.Types
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import util.isValidTime

class RecommendCacheEmitter : io.reactivex.FlowableOnSubscribe<Any> {
    private val section: RecommendDataRepository?
    private val pos: Int?
    private val forceRefresh: Boolean
    /**
     * dexclusive is only forwarded to getRecommend2 and is always null in store mode.
     */
    private val dexclusive: Int?

    constructor(
        pos: Int?,
        section: RecommendDataRepository,
        forceRefresh: Boolean,
        dexclusive: Int?
    ) {
        this.section = section
        this.pos = pos
        this.forceRefresh = forceRefresh
        this.dexclusive = dexclusive
        // The other mode's fields are nulled so subscribe can tell the modes apart by section
        // alone.
        channel = null
        forceRefreshStore = null
    }

    private val channel: String?
    private val forceRefreshStore: StoreDataRepository?

    constructor(
        pos: Int?,
        section: StoreDataRepository,
        channel: String,
        forceRefresh: Boolean
    ) {
        forceRefreshStore = section
        this.channel = channel
        this.pos = pos
        this.forceRefresh = forceRefresh
        this.section = null
        dexclusive = null
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        return when (section) {
            null -> {
                getExclusiveRecommendCache(emitter)
            }
            else -> {
                getRecommendCache(emitter)
            }
        }
    }

    private fun getRecommendCache(emitter: io.reactivex.FlowableEmitter<Any>) {
        val repository = section!!
        // The same literal is both the request's sections argument and a segment of the cache key.
        val recommendSections = "init_bookshelf"
        val sectionId = pos ?: repository.coreStore.keyValueStore.getSection()
        val keyValueStore = repository.coreStore.keyValueStore
        val userId = repository.coreStore.getUserId().toString()
        val lang = keyValueStore.getStringOrEmpty("system:lang")
        val json = keyValueStore.getStringOrEmpty("$lang:init_bookshelf:recommend2:${sectionId}_$userId")
        // A blank entry yields timestamp 0 and an empty model. A parse that returns null also
        // falls back to an empty model.
        val (timeMillis, model) = if (json.isBlank()) {
            0L to Recommend2Model()
        } else {
            keyValueStore.getLong("$lang:init_bookshelf:recommend2_time:${sectionId}_$userId") to
                (Recommend2ModelJsonAdapter(keyValueStore.cache.moshi()).fromJson(json)
                    ?: Recommend2Model())
        }

        // Under forceRefresh the cached books are never emitted, so the caller only sees fresh
        // data or an error.
        if (!model.books.isNullOrEmpty() && !forceRefresh) {
            emitter.onNext(model)
        }

        // In normal mode the cache lasts 1800000 ms. Data saved at time T is still served alone at
        // T+1,000,000, but triggers a request at T+2,000,000.
        val duration = if (forceRefresh) repository.delayMillis else 1800000L
        // A fresh, non-empty cache needs no network request
        if (isValidTime(timeMillis) &&
            timeMillis + duration >= System.currentTimeMillis() &&
            !model.books.isNullOrEmpty()
        ) {
            emitter.onComplete()
            return
        }
        // setDisposable ties the request to the emitter, so cancelling downstream disposes it.
        // ignoreElement and onErrorComplete keep this inner subscription from raising its own
        // error; results travel only through the emitter.
        emitter.setDisposable(repository.coreStore.network.getRecommend2(recommendSections, sectionId, dexclusive)
            .applyResultTransform()
            .doOnSuccess { recommend2Model ->
                repository.coreStore.keyValueStore.putRecommend2(
                    recommendSections,
                    repository.coreStore.getUserId().toString(),
                    recommend2Model,
                    sectionId
                )
                // The fresh model is stored before it is emitted, so a later subscriber reads it
                // from the cache.
                emitter.onNext(recommend2Model)
                emitter.onComplete()
            }
            .doOnError { t ->
                when {
                    // The error reaches the subscriber only under forceRefresh or when there was
                    // no cached data. Otherwise the cached item already emitted stands and the
                    // stream just completes.
                    forceRefresh -> emitter.onError(t)
                    model.books.isNullOrEmpty() -> emitter.onError(t)
                    else -> emitter.onComplete()
                }
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe())
    }

    private fun getExclusiveRecommendCache(emitter: io.reactivex.FlowableEmitter<Any>) {
        val repository = forceRefreshStore!!
        val channel = channel!!
        val sectionId = pos ?: repository.coreStore.keyValueStore.getSection()
        val keyValueStore = repository.coreStore.keyValueStore
        val userId = repository.coreStore.getUserId().toString()
        val lang = keyValueStore.getStringOrEmpty("system:lang")
        val json = keyValueStore.getStringOrEmpty("$lang:exclusive_recommend_${sectionId}_${channel}_$userId")
        val (timeMillis, list) = if (json.isBlank()) {
            0L to null
        } else {
            val moshi = keyValueStore.cache.moshi()
            val books = moshi.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
            ).fromJson(json)
            // The timestamp is kept under its own key and read only when a cached list exists.
            keyValueStore.getLong("$lang:exclusive_recommend_time${sectionId}_${channel}_$userId") to books
        }
        if (!list.isNullOrEmpty() && !forceRefresh) {
            emitter.onNext(list)
        }

        // Store mode takes both lifetimes from the repository instead of a fixed value.
        val duration =
            if (forceRefresh) repository.shortCacheMillis else repository.longCacheMillis
        if (isValidTime(timeMillis) &&
            timeMillis + duration >= System.currentTimeMillis() &&
            !list.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            // The section argument is derived the same way as sectionId, from pos or the stored
            // section.
            emitter.setDisposable(repository.coreStore.network.getExclusiveRecommend(
                channel,
                pos ?: repository.coreStore.keyValueStore.getSection()
            )
                .applyResultTransform()
                .doOnSuccess {
                    repository.coreStore.keyValueStore.putExclusiveRecommend(
                        sectionId,
                        channel,
                        repository.coreStore.getUserId().toString(),
                        it.data
                    )
                    // A null data field is emitted as an empty list, while the stored value is
                    // passed on exactly as received.
                    emitter.onNext(it.data.orEmpty())
                    emitter.onComplete()
                }
                .doOnError { t ->
                    if (list.isNullOrEmpty() || forceRefresh) emitter.onError(t)
                    else emitter.onComplete()
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe())
        }
    }
}
