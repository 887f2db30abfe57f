/*
 * Maps a list of local UserEntity records to UserInfo one by one, keeping their order; an empty
 * list yields an empty list.
 */
package com.elritix.data

import app.shared.data.local.entity.UserEntity
import app.shared.data.mapper.toDomain
import app.shared.domain.model.UserInfo
import io.reactivex.functions.Function

internal object UserListMapper : Function<List<UserEntity>, List<UserInfo>> {
    override fun apply(it: List<UserEntity>): List<UserInfo> {
        return it.map { user -> user.toDomain() }
    }
}
