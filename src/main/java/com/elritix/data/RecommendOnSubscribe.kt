package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.single.e_2
import mi.f_2
import mi.g
import mi.x_2
import zg.ContentDecryptor

class RecommendOnSubscribe(
    @JvmField val section: Int?,
    @JvmField val repository: RecommendDataRepository,
    @JvmField val appPage: String,
    @JvmField val cursor: Int?
) : g<RecommendModel> {
    override fun b(emitter: f_2<RecommendModel>) {
        // This shadows the property, so both the cache key and the request use the resolved
        // section.
        val section = section ?: repository.coreStore.keyValueStore.getSection()
        val cacheResult = repository.coreStore.run {
            keyValueStore.run {
                val userId = getUserId().toString()
                val language = getStringOrEmpty("system:lang")
                // The user id is part of the key, so each user on a device has separate cached
                // recommendations, e.g. "<lang>:<appPage>:recommend:3_42".
                val key =
                    "$language:$appPage:recommend:${section}_$userId"
                val cache = getStringOrEmpty(key)

                val time: Long
                val model = if (cache.isBlank()) {
                    time = 0L
                    RecommendModel()
                } else {
                    // The timestamp uses "recommend_time", a different key from the data; both
                    // must be written together for the cache to count as fresh.
                    time = getLong("$language:$appPage:recommend_time:${section}_$userId")
                    // Unparseable JSON gives an empty model, which is then treated like no cache.
                    RecommendModelJsonAdapter((cacheClient as CacheClient).getMoshi()).fromJson(cache) ?: RecommendModel()
                }
                time to model
            }
        }

        val catchTime = cacheResult.first
        val model = cacheResult.second

        // Null or empty items are never emitted and always lead to a fetch.
        if (!model.items.isNullOrEmpty()) {
            emitter.onNext(model)
        }

        // Cached recommendations are served without a request for 30 minutes
        if (ContentDecryptor.isRecent(catchTime) && catchTime + 1800000L >= System.currentTimeMillis() && !model.items.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            repository.coreStore.network.api
                .getRecommend(appPage, section, cursor)
                .let { AppUtils.transformSingle(it, it) as x_2<*> }
                .let {
                    e_2(
                        it,
                        CallbackAdapter(
                            5,
                            recommendCacheCallback(
                                repository,
                                section,
                                appPage,
                                emitter
                            )
                        ),
                        1
                    )
                }
                .let {
                    // The cached model read above goes to the completer alongside the emitter.
                    e_2(
                        it,
                        CallbackAdapter(
                            7,
                            recommendCacheCompleter(
                                model,
                                emitter
                            )
                        ),
                        0
                    )
                }
                .let { c_2(it, 3) }
                .let { c_2(it, 4) }
                .g()
        }
    }
}
