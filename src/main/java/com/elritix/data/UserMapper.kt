package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.UserInfo
import com.elritix.data.network.model.UserModel
import io.reactivex.functions.Function

internal object UserMapper : Function<UserModel, UserInfo> {
    override fun apply(it: UserModel): UserInfo {
        return it.toDomain()
    }
}
