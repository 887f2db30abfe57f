/*
 * Serves recommendations for one page, section and user. A cached model with books is emitted
 * first, and the stream ends there while its save time passes isValidTime and is under 30 minutes
 * old. Otherwise the API is called, and the reply replaces the cache and is emitted. On failure,
 * the error reaches subscribers only when the cached model had no books.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.isValidTime

class RecommendOnSubscribe(
    @JvmField val section: Int?,
    @JvmField val repository: RecommendDataRepository,
    @JvmField val appPage: String,
    @JvmField val cursor: Int?
) : FlowableOnSubscribe<RecommendModel> {
    override fun subscribe(emitter: FlowableEmitter<RecommendModel>) {
        // A null section is resolved once here, so the cache keys read, the request and the keys
        // written all use the same value.
        val section = section ?: repository.coreStore.keyValueStore.getSection()
        val cacheResult = repository.coreStore.run {
            keyValueStore.run {
                val userId = getUserId().toString()
                val language = getStringOrEmpty("system:lang")
                // For language en, page home, section 2 and user 7 this key is
                // en:home:recommend:2_7 and the time key is en:home:recommend_time:2_7.
                val key =
                    "$language:$appPage:recommend:${section}_$userId"
                val cache = getStringOrEmpty(key)

                val time: Long
                val model = if (cache.isBlank()) {
                    time = 0L
                    RecommendModel()
                } else {
                    time = getLong("$language:$appPage:recommend_time:${section}_$userId")
                    (try {
                        RecommendModelJsonAdapter(cacheClient.getMoshi()).fromJson(cache)
                    } catch (e: Exception) {
                        null
                    }) ?: RecommendModel()
                }
                time to model
            }
        }

        val catchTime = cacheResult.first
        val model = cacheResult.second

        if (!model.books.isNullOrEmpty()) {
            emitter.onNext(model)
        }

        // Cached recommendations are served without a request for 30 minutes
        if (isValidTime(catchTime) && catchTime + 1800000L >= System.currentTimeMillis() && !model.books.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            // The request runs in its own subscription; onErrorComplete swallows its error after
            // doOnError has acted on it, so failures surface only through the emitter.
            repository.coreStore.network.api
                .getRecommendationList(appPage, section, cursor)
                .let { AppUtils.transformSingle(it, it) }
                .doOnSuccess { fetched ->
                    // The fresh reply replaces the cache under the keys read above, then goes out.
                    repository.coreStore.run {
                        // User id and language are read again at write time, so the written keys
                        // match the ones read only if neither changed meanwhile.
                        val userId = getUserId().toString()
                        val language = keyValueStore.getStringOrEmpty("system:lang")
                        val json = RecommendModelJsonAdapter(keyValueStore.client.getMoshi()).toJson(fetched)
                        keyValueStore.setString("$language:$appPage:recommend:${section}_$userId", json)
                        keyValueStore.setTime(
                            System.currentTimeMillis(),
                            "$language:$appPage:recommend_time:${section}_$userId"
                        )
                    }
                    emitter.onNext(fetched)
                    emitter.onComplete()
                }
                .doOnError { error ->
                    // The cached model read above decides: without one the error goes out.
                    if (model.books.isNullOrEmpty()) {
                        emitter.onError(error)
                    } else {
                        emitter.onComplete()
                    }
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}
