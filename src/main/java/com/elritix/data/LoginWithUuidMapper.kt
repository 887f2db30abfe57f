/*
 * Maps an AuthModel to a User by converting only its user field through mapToPersonalBenefits.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import ih.User
import ug.mapToPersonalBenefits

internal object LoginWithUuidMapper : (AuthModel) -> User {
    override fun invoke(authModel: AuthModel): User {
        return authModel.user.mapToPersonalBenefits()
    }
}
