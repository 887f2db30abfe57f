/*
 * Serves a genre's list from the key-value cache first. Unless the cached copy is non-empty and
 * under a day old, it then fetches the list from the network, stores it and emits it. Cache keys
 * carry the system language and genre id and are rebuilt the same way when writing. Errors go to
 * GenreListErrorHandler together with the cached list.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.GenreModel
import app.util.Utils
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.util.concurrent.TimeUnit

internal class GenreOnSubscribe(
    @JvmField val repository: RecommendDataRepository,
    @JvmField val genreId: Int
) : FlowableOnSubscribe<List<GenreModel>> {
    override fun subscribe(emitter: FlowableEmitter<List<GenreModel>>) {
        val cacheResult = repository.coreStore.keyValueStore.run {
            val language = getStringOrEmpty("system:lang")
            val key = "$language:genre:$genreId"
            val cache = getStringOrEmpty(key)

            val time: Long
            // A blank cache gives time 0 and an empty list, so the freshness check below fails and
            // a request is made.
            val modelList = if (cache.isBlank()) {
                time = 0L
                emptyList<GenreModel>()
            } else {
                val list = Utils.fromJsonList(cacheClient.getMoshi(), GenreModel::class.java, cache)
                // The time key wraps the full key: for language en and genre 5 the key is
                // en:genre:5 and its time key is en:en:genre:5:time.
                time = getLong("$language:$key:time")
                list ?: emptyList()
            }
            time to modelList
        }

        val catchTime = cacheResult.first
        val models = cacheResult.second

        if (models.isNotEmpty()) {
            emitter.onNext(models)
        }

        // Cached genres are served without a request for one day
        if (TimeUnit.DAYS.toMillis(1L) + catchTime >= System.currentTimeMillis() && models.isNotEmpty()) {
            if (models.isEmpty()) {
                emitter.onNext(models)
            }
            // Completing after the cached emission, then returning, keeps the request below from
            // starting.
            emitter.onComplete()
            return
        }

        // setDisposable ties the request to the emitter, so cancelling the Flowable disposes it;
        // onErrorComplete below swallows the error once doOnError has seen it.
        emitter.setDisposable(repository.coreStore.network.api
            .getGenreList(genreId)
            .let { AppUtils.transformSingle(it, it) }
            .doOnSuccess { fetched ->
                // The fetched genres replace the cache under the keys read above, then go out.
                repository.coreStore.keyValueStore.run {
                    val language = getStringOrEmpty("system:lang")
                    val key = "$language:genre:$genreId"
                    setString(key, Utils.toJsonList(client.getMoshi(), GenreModel::class.java, fetched))
                    setTime(System.currentTimeMillis(), "$language:$key:time")
                }
                emitter.onNext(fetched)
                emitter.onComplete()
            }
            // The error handler receives the list read from cache, not the fetched one.
            .doOnError(GenreListErrorHandler(models, emitter))
            .ignoreElement()
            .onErrorComplete()
            .subscribe())
    }
}
