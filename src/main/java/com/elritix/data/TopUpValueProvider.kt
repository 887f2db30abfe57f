/*
 * Reads an integer for each user and source from ChapterApi under the key
 * mine_top_up_value_<userId>_<source>, passing 0 as getInt's first argument.
 */
package com.elritix.data

import y6.ChapterApi

internal class TopUpValueProvider(
    private val repository: PurchaseDataRepository,
    private val source: String
) : Function0<Int?> {
    override fun invoke(): Int? {
        val userId = repository.coreStore.userId
        val key = "mine_top_up_value_" + userId + "_" + source
        return ChapterApi.instance().getInt(0, key)
    }
}
