package com.source.repository

import androidx.work.impl.model.toAuthUser
import com.elritix.data.AuthDataRepository
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.AuthModel
import io.reactivex.functions.Function

/**
 * A phone sign-in's answer: its token signs the app in and its user becomes the user row the store
 * follows (login type 0, the phone).
 */
class LoginMapper(private val repository: AuthDataRepository) : Function<AuthModel, AuthModel> {
    override fun apply(authModel: AuthModel): AuthModel {
        repository.store.network.setAuthToken(authModel.auth.token)
        LocalProvider(repository.store.database.holder).saveUser(authModel.toAuthUser(0))
        return authModel
    }
}

/** A phone registration's answer signs the new account in, as a phone sign-in does. */
class RegisterMapper(private val repository: AuthDataRepository) : Function<AuthModel, AuthModel> by LoginMapper(repository)
