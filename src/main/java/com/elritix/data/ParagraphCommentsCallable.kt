/*
 * Returns a single source of per-paragraph comment counts for one chapter. Counts cached in MMKV
 * are reused while their per-user save time is fresh; otherwise the network request is wrapped
 * together with `BookDataRepository$getParagraphComments$1$1`.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.tencent.mmkv.MMKV
import io.reactivex.internal.operators.single.e_2
import org.json.JSONException
import org.json.JSONObject
import reactive.SingleSource
import timing.Timestamps
import java.util.concurrent.Callable

class ParagraphCommentsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : Callable<Any> {

    @Throws(JSONException::class)
    override fun call(): Any {
        val coreStore = repository.coreStore
        val keyValueStore = coreStore.keyValueStore
        val userId = coreStore.getUserId()

        val category = "book:$bookId:chapter:"

        // For book 7, chapter 12 and user 5, the counts come from MMKV instance
        // book:7:chapter:paragraph under key 12, and the time comes from
        // book:7:chapter:12:comments_time:5.
        val cacheLocalCommentsJson =
            MMKV.mmkvWithID("${category}paragraph").decodeString(chapterId.toString())

        val (cacheTime, cacheData) =
            if (cacheLocalCommentsJson.isNullOrEmpty()) {
                0L to null
            } else {
                keyValueStore.getLong(
                    category + chapterId + ":comments_time:" + userId
                ) to jsonToMap(cacheLocalCommentsJson)
            }

        // Cached comment counts stay valid for 30 minutes.
        return if (Timestamps.isValid(cacheTime) &&
            cacheTime + 1800000L >= System.currentTimeMillis() &&
            cacheData != null
        ) {
            SingleSource.just(cacheData)
        } else {
            val request = coreStore.network.api.getParagraphComments(bookId, chapterId)
            val transformed = AppUtils.applyResultTransform(request, request) as SingleSource<*>
            e_2(
                transformed,
                Function1Adapter2(24, `BookDataRepository$getParagraphComments$1$1`(repository, bookId, chapterId)),
                1
            )
        }
    }

    /**
     * Each JSON value must already be an Int, so {"3":5} becomes 3 to 5. A non-Int value such as a
     * string throws ClassCastException, and malformed text throws JSONException.
     */
    private fun jsonToMap(json: String) = JSONObject(json).run {
        mutableMapOf<String, Int>().apply {
            keys().forEach {
                put(it, get(it) as Int)
            }
        }
    }

}
