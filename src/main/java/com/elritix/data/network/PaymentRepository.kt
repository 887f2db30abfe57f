package com.elritix.data.network

import com.evbetor.app.injection.FunctionAdapter
import com.elritix.common.network.ApiClient
import com.elritix.common.network.HeaderInterceptor
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.internal.operators.single.f_2

/**
 * Remote data source backed by [ApiService].
 */
class PaymentRepository(val client: ApiClient) {

    /**
     * Built once when the repository is constructed; every request below goes through this
     * instance.
     */
    val api: ApiService = client.create(ApiService::class.java)

    /**
     * Throws ClassCastException if the client's header holder is not a HeaderInterceptor. The
     * Bearer prefix is added here, so pass the bare token.
     */
    fun setAuthToken(token: String) {
        (client.headers.value as HeaderInterceptor).authorization = "Bearer $token"
    }

    /**
     * Currency follows the channel: alipay and weixin use CNY, and every other channel, an empty
     * one included, uses USD. The mapper is cast unchecked to (Any?) -> Any?, so a response of the
     * wrong type fails only when it is mapped.
     */
    fun getProductList(channel: String, source: String) =
        f_2(
            api.getChargeList(
                mapOf(
                    "channel_code" to channel,
                    "currency" to if (channel == "alipay" || channel == "weixin") "CNY" else "USD",
                    "source" to source
                )
            ),
            Function1Adapter(0, ProductListMapper as (Any?) -> Any?),
            2
        )

    fun getBookBatch(bookIds: IntArray) =
        api.getBooksBatch(BookBatchModel(bookIds, true))


    /**
     * section is sent as its decimal string, for example 3 becomes "3", and a null orderId is sent
     * as an empty string.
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
            f_2(
                api.confirmGoogleCharge(
                    mutableMapOf(
                        "package_name" to packageName,
                        "product_id" to sku,
                        "purchase_token" to purchaseToken,
                        "order_id" to (orderId ?: ""),
                        "section" to section.toString()
                    ).also {
                        // book_id is left out entirely when null rather than sent empty.
                        if (bookId != null) {
                            it["book_id"] = bookId
                        }
                    }
                ),
                Function1Adapter(1, CompleteGooglePlayOrderMapper(purchaseToken, sku) as (Any?) -> Any?),
                2
            )
        }
    /**
     * Unlike completeGooglePlayOrder, this request never carries book_id.
     */
    fun completeGooglePlaySubscription(packageName: String, section: Int, sku: String, purchaseToken: String, orderId: String?) =
        f_2(
            api.confirmGoogleSubscription(mapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
            )),
            FunctionAdapter(28, CompleteGooglePlaySubscriptionMapper(purchaseToken) as (Any?) -> Any?),
            2
        )
    fun completeHuaWeiOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        bookId: String?,
        channelCode: String?
    ) =
        f_2(
            api.verifyHuaweiCharge(mutableMapOf(
                "package_name" to packageName,
                "product_id" to sku,
                "purchase_token" to purchaseToken,
                "order_id" to (orderId ?: ""),
                "section" to section.toString()
            ).also {
                // Both optional fields are left out of the request when null, while a null orderId
                // is still sent as an empty string.
                if (channelCode!=null){
                    it["channel_code"] = channelCode
                }
                if (bookId!=null){
                    it["book_id"]=bookId
                }
            }),
            FunctionAdapter(29, CompleteHuaWeiOrderMapper(purchaseToken, sku) as (Any?) -> Any?),
            2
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
        f_2(
            api.getChapterDetailV2(bookId, chapterId, if (isVip) 1 else 0, if (autoBuy) 1 else 0, type),
            Function1Adapter(2, ChapterDetailNewMapper(bookId) as (Any?) -> Any?),
            2
        )
}
