package com.elritix.data

import c2.buildUserCloudAuth
import com.elritix.data.network.model.AuthModel

/**
 * Inserts with argument 6, the same as the email login and email registration savers.
 */
internal class ChangePassSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {

    override fun invoke(it: AuthModel) {
        repository.dataSource.authDao.insert(it.buildUserCloudAuth(6))
    }
}
