package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.BindAccount
import com.elritix.data.network.model.BindAccountModel
import io.reactivex.functions.Function

internal object BindAccountMapper : Function<BindAccountModel, BindAccount> {
    override fun apply(it: BindAccountModel): BindAccount {
        return it.toDomain()
    }
}
