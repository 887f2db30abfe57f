/*
 * Maps network VipPreemptInfoModel to VipPreemptInfo by passing fields a, b and c positionally.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import ih.VipPreemptInfo

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(detail: VipPreemptInfoModel) =
        VipPreemptInfo(detail.a, detail.b, detail.c)
}
