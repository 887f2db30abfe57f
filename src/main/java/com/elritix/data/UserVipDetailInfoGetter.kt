/*
 * Looks up cached VIP detail for the current user level and maps it to UserVipOwner, or returns
 * null if the cache has none.
 */
package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.UserVipOwner

internal class UserVipDetailInfoGetter(private val repository: UserDataRepository) : () -> UserVipOwner? {
    override fun invoke(): UserVipOwner? {
        // The key follows the level at call time, so level 2 gives "vip_detail_info:user:2".
        val key = "vip_detail_info:user:${repository.coreStore.userLevel}"
        return repository.coreStore.cache.getVipOwner(key)?.toDomain()
    }
}
