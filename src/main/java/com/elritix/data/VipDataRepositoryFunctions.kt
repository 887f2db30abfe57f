/*
 * Holds the steps VipDataRepository puts in its Rx chains: it takes the recharge list out of the
 * VIP detail reply, maps the owner reply to VipInfo, and maps store sections through
 * toRecommendSection.
 */
package com.elritix.data

import app.model.Recommend
import app.model.VipInfo
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.functions.Function

// The steps VipDataRepository puts in its Rx chains.

internal val userVipProductsFunction = Function<UserVIPInfoDetailModel, List<UserVIPRechargeModel>> { it.rechargeList }

/**
 * Uses the same four fields, in the same order, as refreshUserVipInfoResultFunction, so both paths
 * give the same VipInfo.
 */
internal val userVipOwnerFunction = Function<UserVipOwnerModel, VipInfo> { model ->
    VipInfo(model.isVip, model.desc, model.expireTime, model.level)
}

/**
 * An empty list gives an empty list, and each section keeps its position in the list.
 */
internal val userVipRecommendsFunction = Function<List<StoreRecommendModel>, List<Recommend>> { list ->
    list.map { it.toRecommendSection() }
}
