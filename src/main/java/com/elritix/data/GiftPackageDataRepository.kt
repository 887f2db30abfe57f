/*
 * Serves the gift package screens from the network API. Each call unwraps its reply through
 * applyPairResultTransform, then maps the server models into the domain and entity types the
 * screens use. claim alone turns failures into an error Resource and subscribes on the io
 * scheduler.
 */
package com.elritix.data

import app.data.model.entity.GiftItem
import app.data.model.entity.GiftPackage
import com.app.domain.model.GiftPackageRecord
import com.app.domain.model.GiftPackageRecordPage
import com.app.domain.model.GiftReward
import com.data.model.entity.GiftPackageHeader
import com.data.model.entity.GiftPackageInfo
import com.data.model.entity.GiftPackageResponse
import com.data.repository.GiftPackageApi
import com.elritix.common.transform.ExceptionTransform
import com.evbetor.app.domain.ComponentResourceState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import resource.Resource

/**
 * Every request goes through coreStore.network.api, and every result comes back as a Single.
 */
class GiftPackageDataRepository(val coreStore: CoreStore) : GiftPackageApi {

    /** The user's gift packages after [nextId] (0 for the first page). */
    fun listGiftPackRecords(nextId: Int) =
        coreStore.network.api
            .getGiftPackList(nextId)
            .applyPairResultTransform()
            .map { model ->
                GiftPackageRecordPage(
                    model.list.map {
                        // The record's image is the server's icon, color is badgeColor, and
                        // endTime is expiryTime.
                        GiftPackageRecord(it.title, it.desc, it.icon, it.badgeColor, it.startTime, it.expiryTime, it.status)
                    },
                    model.nextId
                )
            }

    /**
     * type is passed to getGiftPackage unchanged.
     */
    override fun giftPackage(type: String): Single<GiftPackageResponse> =
        coreStore.network.api
            .getGiftPackage(type)
            .applyPairResultTransform()
            .map { model ->
                val header = model.headerData
                // A missing headerData yields a null info. The welfare list becomes the headers,
                // and the task list becomes the gifts.
                GiftPackageResponse(
                    header?.let {
                        // progress is welfareFinishTotal and total is welfareTotal. The times are
                        // widened from Int to Long.
                        GiftPackageInfo(it.id, it.startTime.toLong(), it.endTime.toLong(), it.background, it.welfareFinishTotal, it.welfareTotal, it.desc)
                    },
                    model.welfareData.map {
                        // The amount is rewardValue as text, count is the unit, status is
                        // statusCode, and pendingText is actionName.
                        GiftPackageHeader(it.id, it.icon, it.rewardValue.toString(), it.unit, it.taskName, it.desc, it.statusCode, it.actionName, it.action)
                    },
                    model.list.map { gift ->
                        GiftPackage(
                            gift.taskId, gift.title, gift.desc, gift.status, gift.actionName, gift.action,
                            gift.list.map { GiftItem("${it.name} x${it.count}", it.icon) }
                        )
                    }
                )
            }

    /**
     * Request failures come back as a successful Single carrying an error Resource, so callers
     * read the outcome from its state.
     */
    override fun claim(giftId: Int): Single<Resource<List<GiftReward>>> =
        coreStore.network.api
            .receiveGiftPackage(giftId)
            .applyPairResultTransform()
            .map { rewards -> Resource(ComponentResourceState.ResourceSuccess, rewards.map { GiftReward(it.title, it.desc, it.icon) }) }
            .onErrorReturn {
                // Resolves the error into the code and description that the error state carries.
                val error = ExceptionTransform.resolveError(it)
                // An error Resource holds no rewards.
                Resource(ComponentResourceState.ResourceError(error.code, error.desc), null)
            }
            .subscribeOn(Schedulers.io())
}
