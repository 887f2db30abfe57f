package com.elritix.data

import app.shared.data.local.entity.UserEntity
import app.shared.data.mapper.toDomain
import app.shared.domain.model.UserInfo
import io.reactivex.functions.Function

internal object UserRecordMapper : Function<UserEntity, UserInfo> {
    override fun apply(it: UserEntity): UserInfo {
        return it.toDomain()
    }
}
