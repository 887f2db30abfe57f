/*
 * Builds a Single for one chapter's detail. It first looks in a per-book MMKV store keyed by
 * chapter id and parses any JSON found with the Moshi-based adapter. It then decides between that
 * cached model and a network request. Network results pass through a handleSuccess step built from
 * fromNetwork, the repository and bookId, then through a final mapping. Cached models skip the
 * handleSuccess step.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import java.util.concurrent.Callable

class ChapterDetailCallable(
        val repository: BookDataRepository,
        val bookId: Int,
        val chapterId: Int,
        val checkPurchase: Boolean,
        val autoBuy: Boolean,
        val isVip: Boolean,
        val type: String,
        val fromNetwork: Boolean
) : Callable<Any> {
    override fun call(): Any {
        val cacheClient = repository.coreStore.keyValueStore.cache as CacheClient
        val mmkv: MMKV = CacheClient.chapterMmkv(bookId)
        // The lookup key is the chapter id as a string; for example, chapter 37 is stored under
        // "37" in book 12's store.
        val json = mmkv.f(chapterId.toString())
        val cacheModel: ChapterDetailModel? = if (json == null) {
            null
        } else {
            ChapterDetailModelJsonAdapter(cacheClient.moshi()).b(json)
        }

        val handleSuccess = `BookDataRepository$getChapterDetailNew$1$handleSuccess$1`(fromNetwork, repository, bookId)
        val coreStore = repository.coreStore

        // The cache is used only when a model exists and either no purchase check is asked or the
        // cached chapter's vip is not 1. For example, checkPurchase = true with vip = 1 goes to
        // the network, while checkPurchase = false keeps the cached model whatever its vip.
        return if (cacheModel != null && (!checkPurchase || cacheModel.vip != 1)) {
            // A cached entry without content still forces a network request, just as a missing
            // entry does.
            if (cacheModel.content == null) {
                // Cached entry has no content, load it from the network
                val request = coreStore.network.getChapterNew(autoBuy, type, isVip, bookId, chapterId)
                val saved = io.reactivex.internal.operators.single.e_2(request,
                        ChapterFunctionAdapter(2, `BookDataRepository$getChapterDetailNew$1$3`(handleSuccess)), 1)
                io.reactivex.internal.operators.single.f_2(saved,
                        ChapterFunctionAdapter(3, `BookDataRepository$getChapterDetailNew$1$4`.INSTANCE), 2)
            } else {
                val cached = mi.x_2.d(cacheModel)
                io.reactivex.internal.operators.single.f_2(cached,
                        ChapterFunctionAdapter(4, `BookDataRepository$getChapterDetailNew$1$5`.INSTANCE), 2)
            }
        } else {
            // This is reached when nothing was cached, or when a purchase check is asked and the
            // cached chapter has vip 1.
            val request = coreStore.network.getChapterNew(autoBuy, type, isVip, bookId, chapterId)
            val saved = io.reactivex.internal.operators.single.e_2(request,
                    ChapterFunctionAdapter(0, `BookDataRepository$getChapterDetailNew$1$1`(handleSuccess)), 1)
            io.reactivex.internal.operators.single.f_2(saved,
                    ChapterFunctionAdapter(1, `BookDataRepository$getChapterDetailNew$1$2`.INSTANCE), 2)
        }
    }
}
