/*
 * Handles a chapter detail response. When the result is "1", it caches the chapter and returns
 * Unit. Any other result caches the chapter and returns the response only for codes 9006 or 9008
 * with shielding on; every other case throws ResolvedErrorException.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.network.model.ChapterDetailNewModel

class ChapterDetailNewHandler(private val shield: Boolean, private val repository: BookDataRepository, private val bookId: Int) : (ChapterDetailNewModel) -> Any {

    override fun invoke(it: ChapterDetailNewModel): Any {
        val status = it.result
        val detail = it.chapter
        val balanceModel = it.balance
        when (status) {
            "1" -> {
                // On success, the balance is stored only when the chapter has chargeStatus 1 and a
                // balance came back.
                if (detail.chargeStatus == 1 && balanceModel != null) {
                    repository.store.database.saveBalance(balanceModel.coin, balanceModel.premium, balanceModel.dedicatedPremium)
                }
                repository.saveCachedChapter(bookId, detail)
                return Unit
            }
            else -> {
                // On failure, any returned balance is stored before the code decides whether to
                // throw, so it is saved even when the call fails.
                if (balanceModel != null) {
                    repository.store.database.saveBalance(balanceModel.coin, balanceModel.premium, balanceModel.dedicatedPremium)
                }
                // With shielding on, these error codes still carry chapter content worth caching
                if (shield && (it.code == 9008 || it.code == 9006)) {
                    repository.saveCachedChapter(bookId, detail)
                    return it
                } else {
                    throw ResolvedErrorException(
                        it.code,
                        it.message
                    )
                }
            }
        }
    }
}
