/*
 * Handles a chapter detail response. When its status is 1, it saves any returned coin and premium
 * balance to the core store. It then caches the chapter under bookId unless notCache is set, and
 * any other status changes nothing.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

class UnlockChapterSuccessHandler(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Unit {

    override fun invoke(it: ChapterDetailNewModel) {
        if (it.status == 1) {
            // A null balance only skips the balance save, and caching still follows.
            it.balance?.let { accountBalance ->
                repository.coreStore.database.saveBalance(
                    accountBalance.coin,
                    accountBalance.premium,
                    accountBalance.dedicatedPremium
                )
            }
            if (!notCache) {
                repository.saveCachedChapter(bookId, it.chapter)
            }
        }
    }
}
