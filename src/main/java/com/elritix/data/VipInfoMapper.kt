package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.VipInfo
import com.elritix.data.network.model.VIPInfoModel
import io.reactivex.functions.Function

internal object VipInfoMapper : Function<VIPInfoModel, VipInfo> {
    override fun apply(it: VIPInfoModel): VipInfo {
        return it.toDomain()
    }
}
