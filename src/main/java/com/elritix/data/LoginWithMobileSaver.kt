package com.elritix.data

import c2.buildUserCloudAuth
import com.elritix.data.network.model.AuthModel

/**
 * Inserts with argument 0, which the QQ, UUID and mobile registration savers share.
 */
internal class LoginWithMobileSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {

    override fun invoke(it: AuthModel) {
        repository.dataSource.authDao.insert(it.buildUserCloudAuth(0))
    }

}
