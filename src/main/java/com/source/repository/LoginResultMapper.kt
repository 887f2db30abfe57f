/*
 * Maps a sign-in or registration answer to the entity the screens get, converting its user and
 * auth parts separately into one LoginUserEntity.
 */
package com.source.repository

import com.elritix.data.LoginUserEntity
import com.elritix.data.network.model.AuthModel
import com.elritix.data.toEntity
import io.reactivex.functions.Function

/** The signed-in user and token, as the screens take them. */
object LoginResultMapper : Function<AuthModel, LoginUserEntity> {
    override fun apply(authModel: AuthModel): LoginUserEntity =
        LoginUserEntity(user = authModel.user.toEntity(), auth = authModel.auth.toEntity())
}

/**
 * Registration answers have the same shape, so every apply delegates to LoginResultMapper.
 */
object RegisterResultMapper : Function<AuthModel, LoginUserEntity> by LoginResultMapper
