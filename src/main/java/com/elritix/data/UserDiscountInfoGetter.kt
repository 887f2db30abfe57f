/*
 * Looks up cached discount info for the current user level and maps it to DiscountInfo, or returns
 * null if the cache has none.
 */
package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.DiscountInfo

internal class UserDiscountInfoGetter(private val repository: UserDataRepository) : () -> DiscountInfo? {
    override fun invoke(): DiscountInfo? {
        // The level is read on every call, so level 3 gives the key "discount_info:user:3".
        val key = "discount_info:user:${repository.coreStore.userLevel}"
        return repository.coreStore.cache.getDiscountInfo(key)?.toDomain()
    }
}
