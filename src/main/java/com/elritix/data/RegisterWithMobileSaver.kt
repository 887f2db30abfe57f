package com.elritix.data

import c2.buildUserCloudAuth
import com.elritix.data.network.model.AuthModel

/**
 * Inserts with argument 0, the same as the mobile, QQ and UUID login savers.
 */
internal class RegisterWithMobileSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {

    override fun invoke(it: AuthModel) {
        repository.dataSource.authDao.insert(it.buildUserCloudAuth(0))
    }


}
