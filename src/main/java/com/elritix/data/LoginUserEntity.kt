package com.elritix.data

import app.network.mapper.DataMapper.Companion.toUser
import com.elritix.data.network.model.AuthTokenModel
import com.elritix.data.network.model.UserModel
import entity.User

/**
 * A signed-in user as a login returns it: the account and the token its requests carry.
 */
data class LoginUserEntity(
    val user: User,
    val auth: AuthToken
)

data class AuthToken(val token: String)

internal fun UserModel.toEntity(): User = toUser()

internal fun AuthTokenModel.toEntity(): AuthToken = AuthToken(token)
