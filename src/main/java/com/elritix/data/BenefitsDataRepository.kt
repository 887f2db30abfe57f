/*
 * Wraps calls on coreStore.network into RxJava Single and Flowable streams for activity banners,
 * welfare benefits, check-in recommendations, sign-in lists, coupon use, fuel logs and benefit
 * cards. Most calls pass the network result through applyResultTransform or applyTransform and
 * then map it to an app model. The claim and coupon calls refresh user info on success. checkIn
 * also caches the recommended books in coreStore.store as a side effect. The methods share no
 * state except through coreStore, and none needs another to be called first.
 */
package com.elritix.data

import app.model.FuelLogItem
import app.model.CommentPage
import com.evbetor.app.injection.applyResultTransform
import com.evbetor.app.injection.applyTransform
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Flowable
import io.reactivex.Single
import app.model.Benefits
import app.model.WelfareSign
import app.network.mapper.DataMapper
import app.network.mapper.toWelfareBenefits
import app.network.mapper.toWelfareSign
import com.elritix.domain.model.DialogRecommend

class BenefitsDataRepository(private val coreStore: CoreStore) {

    fun requestSplashActOperation(): Single<ActOperationListModel> {
        // The channel is fixed at 17 here, while requestActOperation takes it from the caller and
        // goes through RxStore instead of applyResultTransform.
        return coreStore.network.getActClickFloatingBar(17)
            .applyResultTransform()
            .map { model ->
                return@map model
            }
    }

    fun listBenefitsNewReuse(): Single<Benefits> = coreStore.network.getBenefitsNewReuse()
        .applyResultTransform()
        .map {
            it.toWelfareBenefits()
        }

    fun checkIn(section: Int?): Single<DialogRecommend> {
        // A null section falls back to the section saved in keyValueStore, so checkIn(null) and
        // checkIn(getSection()) send the same request.
        val channel = section ?: coreStore.keyValueStore.getSection()
        return coreStore.network.getDialogRecommend(channel, 0)
            .doOnSuccess {
                // An empty or null list leaves the previous cache in place instead of clearing it.
                if (!it.data.isNullOrEmpty()) {
                    // pos records each book's index in response order, so the third returned book
                    // gets pos 2.
                    val checkInBooks = it.data.mapIndexed { index, d ->
                        CheckInBook(
                            id = d.id,
                            name = d.name,
                            cover = d.cover,
                            abstraction = d.abstraction,
                            tags = d.tags,
                            pos = index
                        )
                    }
                    // The whole cached list is replaced at once, not merged with earlier entries.
                    coreStore.store.checkinBooksCache.checkInBooks = checkInBooks
                }
            }
            .applyTransform()
            .map {
                DataMapper.toDialogRecommend(it)
            }
    }

    fun listSign(): Single<WelfareSign> =
        coreStore.network.getWelfareSignList().applyResultTransform().map {
            it.toWelfareSign()
        }

    fun requestReuseBenefits(id: Int): Single<MessageModel> =
        coreStore.network.reuseBenefitsBatchReceive(WelfareReceiveModel(listOf(id)))
            .doOnSuccess {
                // User info is refreshed as soon as the raw claim call succeeds, before
                // applyTransform runs.
                coreStore.refreshUserInfo()
            }
            .applyTransform().map {
                it
            }

    fun finishReuseBenefits(id: Int): Single<MessageModel> {
        // Unlike the receive calls, the finish calls use ExceptionTransform instead of
        // applyTransform and do not refresh user info.
        return coreStore.network.reuseBenefitsBatchFinish(id)
            .map {
                it
            }.compose(ExceptionTransform())
    }

    fun requestBenefits(id: Int): Single<MessageModel> =
        coreStore.network.benefitsBatchReceive(WelfareReceiveModel(listOf(id)))
            .doOnSuccess {
                coreStore.refreshUserInfo()
            }
            .applyTransform().map {
                it
            }

    fun finishBenefits(id: Int): Single<MessageModel> =
        coreStore.network.benefitsBatchFinish(id)
            .map {
                it
            }.compose(ExceptionTransform())


    /**
     * Only the benefits list inside the response data reaches the caller; the rest of the response
     * is dropped.
     */
    fun useCoupon(couponId: Int): Single<MutableList<BenefitsItemModel>> =
        coreStore.network.useCouponById(couponId)
            .doOnSuccess {
                coreStore.refreshUserInfo()
            }
            .applyTransform().map {
                it.data.benefits
            }

    /**
     * Page size is fixed at 15; [offset] is the number of entries already listed.
     */
    fun getFuelLogs(offset: Int): Single<CommentPage<FuelLogItem>> =
        coreStore.network.api.getFuelLogs(offset, 15)
            .applyResultTransform().map { page -> CommentPage.of(page) {
                // Each raw entry is first copied into a FuelLog and then reduced to a FuelLogItem.
                // The status is read back from page.data at the same index i, because the FuelLog
                // built here is not given one. The indices line up because map keeps both order
                // and length.
                page.data.map { d ->
                    FuelLog(
                        propsName = d.propsName,
                        consumeType = d.consumeType,
                        consumeFuel = d.consumeFuel,
                        leftFuel = d.leftFuel,
                        leftVouchers = d.leftVouchers,
                        addTime = d.addTime,
                        consumeTotal = d.consumeTotal
                    )
                }.mapIndexed { i, it -> FuelLogItem(it.consumeFuel, page.data[i].status, it.addTime) }
            } }


    /**
     * Each channel gets its own RxStore key, so channel 3 uses "act_operation:3".
     */
    fun requestActOperation(channel: Int): Flowable<ActOperationListModel> =
        RxStore.rxFlowable("act_operation:$channel") {
            coreStore.network.getActClickFloatingBar(channel)
        }


    /**
     * nextId is passed as the paging cursor, with a fixed page size of 10.
     */
    fun requestActOperationAll(nextId: String): Single<ActAllListModel> =
        coreStore.network.getAllActOperation(nextId, 10)
            .applyResultTransform().map {
                it
            }

    /**
     * A null startIndex or limit is passed to the network call unchanged.
     */
    fun requestBenefitsCardList(
        state: Int,
        startIndex: Int?,
        limit: Int?
    ): Single<BenefitsCardListModel<BenefitsCardModel>> =
        coreStore.network.getBenefitsCardList(state, startIndex, limit)
            .applyResultTransform().map {
                it
            }

}
