/*
 * Carries code, message and token from a PassCodeVerifyModel into a PassCodeVerifyResult in that
 * order, with no changes.
 */
package com.elritix.data

import com.elritix.data.network.model.PassCodeVerifyModel
import app.model.PassCodeVerifyResult

internal object SystemDataRepositoryPassCodeVerify1 : (PassCodeVerifyModel) -> PassCodeVerifyResult {

    override fun invoke(it: PassCodeVerifyModel): PassCodeVerifyResult {
        return PassCodeVerifyResult(it.code, it.message, it.token)
    }
}
