package com.elritix.data

import c2.buildUserCloudAuth
import com.elritix.data.network.model.AuthModel

/**
 * Inserts with argument 0, the same value the mobile and QQ savers use.
 */
internal class LoginWithUuidSaver(private val repository: AuthDataRepository) :
    (AuthModel) -> Unit {

    override fun invoke(it: AuthModel) {
        repository.dataSource.authDao.insert(it.buildUserCloudAuth(0))
    }


}
