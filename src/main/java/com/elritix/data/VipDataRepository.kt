/*
 * Loads VIP data (products, the user's own VIP info and recommendations) from the CoreStore
 * network API as Singles. Products and detail both call the same endpoint with "1" and differ only
 * in how the response is mapped.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import app.model.Recommend
import app.model.VipInfo
import com.elritix.data.network.model.UserVIPRechargeModel
import io.reactivex.Single
import app.network.mapper.DataMapper.Companion.toUserVIPInfoDetail
import entity.UserVIPInfoDetail

class VipDataRepository(
    private val coreStore: CoreStore
) {

    fun getUserVipProductsAll(channel: String): Single<List<UserVIPRechargeModel>> {
        return coreStore.network.api.getUserVipProductsAll(channel, "1")
            .map(userVipProductsFunction)
            .compose(ExceptionTransform.applyResultTransform())
    }

    /** The products with the privileges they give, as the VIP page shows them. */
    fun getUserVipDetail(channel: String): Single<UserVIPInfoDetail> {
        return coreStore.network.api.getUserVipProductsAll(channel, "1")
            .map { it.toUserVIPInfoDetail() }
            .compose(ExceptionTransform.applyResultTransform())
    }

    fun getUserVipOwner(): Single<VipInfo> {
        // The response is mapped before the result transform is applied.
        return coreStore.network.api.getUserVipOwner()
            .map(userVipOwnerFunction)
            .compose(ExceptionTransform.applyResultTransform())
    }

    fun getUserVipRecommends(): Single<List<Recommend>> {
        // Unlike the other calls here, no exception transform is applied.
        return coreStore.network.api.getUserVipRecommends()
            .map(userVipRecommendsFunction)
    }
}
