package com.data.repository

import com.app.domain.model.GiftReward
import com.data.model.entity.GiftPackageResponse
import io.reactivex.Single
import resource.Resource

/** The gift package page and the claim of one of its gifts. */
interface GiftPackageApi {

    fun giftPackage(type: String): Single<GiftPackageResponse>

    /** Claims the gift [giftId]: the rewards handed out, or the failure, as a resource. */
    fun claim(giftId: Int): Single<Resource<List<GiftReward>>>
}
