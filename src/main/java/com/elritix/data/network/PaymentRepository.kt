/*
 * Builds request parameters for the store, purchase, chapter and welfare endpoints and sends them
 * through one ApiService created from the injected client. The purchase confirmations, product
 * list and chapter fetch pass their Single results through a mapper wrapped in Function1Adapter,
 * so each response is reshaped before it reaches the caller. The other methods return the
 * service's result unchanged or map it into a BaseDataModel. Reporting reading time is the one
 * call that blocks the calling thread.
 */
package com.elritix.data.network

import com.elritix.common.network.ApiClient
import com.elritix.data.ProductListMapper
import com.elritix.common.network.HeaderInterceptor
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Single

/**
 * Remote data source backed by [ApiService].
 */
class PaymentRepository(val client: ApiClient) {

    /**
     * Created once when the repository is built; every request method here and the service getter
     * use this same instance.
     */
    val api: ApiService = client.create(ApiService::class.java)

    /**
     * Throws ClassCastException if the client's header holder is not a HeaderInterceptor. The
     * Bearer prefix is added here, so pass the bare token; an empty one drops the header.
     */
    fun setAuthToken(token: String) {
        (client.headers.value as HeaderInterceptor).authorization = if (token.isEmpty()) null else "Bearer $token"
    }

    /**
     * Currency follows the channel code: exactly "alipay" or "weixin" send CNY, while anything
     * else, for example "card" or "Alipay" with a capital, sends USD, because the match is exact
     * and case-sensitive.
     */
    fun getProductList(channel: String, source: String) =
            api.getChargeList(
                mapOf(
                    "channel_code" to channel,
                    "currency" to if (channel == "alipay" || channel == "weixin") "CNY" else "USD",
                    "source" to source
                )
            ).map(
            Function1Adapter(0, ProductListMapper as (Any?) -> Any?)
        )

    /**
     * Sends the ids with the flag true to the batch endpoint and returns the service's result
     * without mapping; getBookBatchShelf sends the same body to a different endpoint.
     */
    fun getBookBatch(bookIds: IntArray) =
        api.getBooksBatch(BookBatchModel(bookIds, true))


    /**
     * orderId may be null and is then sent as an empty string, while a null bookId leaves the
     * book_id key out entirely.
     */
    fun completeGooglePlayOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ) =
        bookId.let {
                // The let block ignores its receiver and only serves as the expression body, so
                // the Single built inside is what the method returns, whether bookId is null or
                // not.
                api.confirmGoogleCharge(
                    mutableMapOf(
                        "package_name" to packageName,
                        "product_id" to sku,
                        "purchase_token" to purchaseToken,
                        "order_id" to (orderId ?: ""),
                        "section" to section.toString()
                    ).also {
                        if (bookId != null) {
                            it["book_id"] = bookId
                        }
                    }
                ).map(
                Function1Adapter(1, CompleteGooglePlayOrderMapper(purchaseToken, sku) as (Any?) -> Any?)
            )
        }
    /**
     * Unlike the one-time order, the subscription sends no book_id and uses a fixed, immutable
     * map.
     */
    fun completeGooglePlaySubscription(packageName: String, section: Int, sku: String, purchaseToken: String, orderId: String?) =
            api.confirmGoogleSubscription(mapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
            )).map(
            Function1Adapter(28, CompleteGooglePlaySubscriptionMapper(purchaseToken) as (Any?) -> Any?)
        )
    /**
     * Uses the same base keys as the Google order; channel_code and book_id are each added only
     * when non-null, so a call with both null sends five keys.
     */
    fun completeHuaWeiOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ) =
            api.verifyHuaweiCharge(mutableMapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
            ).also {
                if (channelCode!=null){
                    it["channel_code"] = channelCode
                }
                if (bookId!=null){
                    it["book_id"]=bookId
                }
            }).map(
            Function1Adapter(29, CompleteHuaWeiOrderMapper(purchaseToken, sku) as (Any?) -> Any?)
        )

    /**
     * 获取章节详情
     * @param isVip 设备是否付费会员
     * @param type 阅读的书籍类型
     * */
    fun getChapterNew(
        isVip: Boolean,
        type: String,
        autoBuy:Boolean,
        bookId: Int,
        chapterId: Int
    ) =
            api.getChapterDetailV2(bookId, chapterId, if (isVip) 1 else 0, if (autoBuy) 1 else 0, type).map(
            Function1Adapter(2, ChapterDetailNewMapper(bookId) as (Any?) -> Any?)
        )

    // The remote calls the repositories make through CoreStore.network, on the endpoints of
    // ApiService.

    /**
     * Blocks until the read chapter is reported.
     */
    fun reportReadingTime(bookId: Int, chapterId: Int, status: Boolean): BaseDataModel<Unit> {
        // The status flag travels as 1 or 0; blockingAwait rethrows a failure of the call, so the
        // result below is built only on success.
        api.doPostExpStamina(
            mapOf("book_id" to bookId, "chapter_id" to chapterId, "status" to if (status) 1 else 0)
        ).blockingAwait()
        // Wraps Unit, as the completed call gives no data back.
        return BaseDataModel(Unit)
    }

    fun getBookBatchShelf(bookIds: IntArray): Single<BaseDataModel<List<BookModel>>> =
        api.getBooksByIds(BookBatchModel(bookIds, true)).map { BaseDataModel(it) }

    fun getActClickFloatingBar(popPosition: Int): Single<ActOperationListModel> = api.getWebActList(popPosition)

    fun getBenefitsNewReuse(): Single<BenefitsModel> = api.getWelfareBenefitsReuse()

    fun getDialogRecommend(section: Int, ads: Int): Single<DialogRecommendModel> =
        api.postWelfareSignNewDialog(section, ads)

    fun getWelfareSignList(): Single<WelfareSignModel> = api.getWelfareSign()

    fun reuseBenefitsBatchReceive(model: WelfareReceiveModel): Single<MessageModel> =
        api.postReceiveRewardsReuse(model)

    fun reuseBenefitsBatchFinish(id: Int): Single<MessageModel> = api.finishReuseTask(id)

    fun benefitsBatchReceive(model: WelfareReceiveModel): Single<MessageModel> = api.postReceiveRewards(model)

    fun benefitsBatchFinish(id: Int): Single<MessageModel> = api.finishTask(id)

    fun useCouponById(couponId: Int) = api.usePrizeCard(couponId)

    /**
     * Turns a page number into an offset: page 0 with limit 20 asks for offset 0 and page 3 with
     * limit 20 asks for offset 60, so pages count from zero.
     */
    fun getFuelLogs(page: Int, limit: Int): Single<PaginationModel<FuelLogItemModel>> =
        api.getFuelLogs(page * limit, limit)

    fun getAllActOperation(nextId: String, limit: Int): Single<ActAllListModel> = api.getTaskList(nextId, limit)

    /**
     * A null offset or limit is forwarded as null, and what the endpoint does with a missing value
     * is up to the service.
     */
    fun getBenefitsCardList(state: Int, offset: Int?, limit: Int?): Single<BenefitsCardListModel<BenefitsCardModel>> =
        api.getPrizeCard(state, offset, limit)

    fun getRecommend2(appPage: String, section: Int, num: Int?): Single<Recommend2Model> =
        api.getRecommend(appPage, section, num)

    /**
     * Only the recommends field of the channel index reaches the caller, wrapped in BaseDataModel;
     * the rest of the response is dropped.
     */
    fun getExclusiveRecommend(channel: String, section: Int): Single<BaseDataModel<List<StoreRecommendModel>>> =
        api.getChannelIndex(channel, section).map { BaseDataModel(it.recommends) }

    // The remote side under the name the older repositories use.
    val service: ApiService
        get() = api

    // The purchase confirmations under the names the purchase callables use.
    fun queryPurchase(packageName: String, sku: String, purchaseToken: String, orderId: String?, section: Int, bookId: String?) =
        completeGooglePlayOrder(packageName, sku, purchaseToken, orderId, section, bookId)

    /**
     * Takes section before orderId, the reverse of queryPurchase, so callers switching between the
     * two must pass arguments in each method's own order.
     */
    fun getPurchaseInfo(
        packageName: String, sku: String, purchaseToken: String, section: Int, orderId: String?, bookId: String?,
        channelCode: String?
    ) = completeHuaWeiOrder(packageName, sku, purchaseToken, section, orderId, bookId, channelCode)
}
