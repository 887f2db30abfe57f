package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.UserBadge
import com.elritix.data.network.model.UserBadgeModel
import io.reactivex.functions.Function

internal object UserBadgeMapper : Function<UserBadgeModel, UserBadge> {
    override fun apply(it: UserBadgeModel): UserBadge {
        return it.toDomain()
    }
}
