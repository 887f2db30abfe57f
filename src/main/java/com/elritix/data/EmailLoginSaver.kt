package com.elritix.data

import c2.buildUserCloudAuth
import com.elritix.data.network.model.AuthModel

/**
 * Does the same insert as emailCodeLogin in AuthDataRepository, using argument 6.
 */
internal class EmailLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
    override fun invoke(it: AuthModel) {
        repository.dataSource.authDao.insert(it.buildUserCloudAuth(6))
    }
}
