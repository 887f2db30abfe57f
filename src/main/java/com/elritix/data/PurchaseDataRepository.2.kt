package com.elritix.data

import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.database.AppDatabase
import com.elritix.data.transform.ApiTransform
import app.model.PaymentOrder
import app.ads.PaymentOrderEntity
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit

class PurchaseDataRepository(val coreStore: CoreStore) {

    /**
     * This is 30 minutes, or 1,800,000 ms. The short window below is 3 minutes, or 180,000 ms.
     */
    val cacheDuration = TimeUnit.MINUTES.toMillis(30)

    private val shortCacheDuration = TimeUnit.MINUTES.toMillis(3)

    /**
     * The user id comes from the session when the call is built, not from the caller.
     */
    fun createOrder(
        skuId: String,
        channel: String,
        source: Int,
        is_buy_coin: String?,
        paymentType: String,
        countryCode: String,
        preference: Int?,
        reward_id: Int?
    ) =
        io.reactivex.internal.operators.single.e_2(
            coreStore.network
                .api
                .createOrder(skuId, channel, source, is_buy_coin, coreStore.session.getUserId(), paymentType, countryCode, preference, reward_id)
                .subscribeOn(vi.e_2.c),
            createOrderMapper(this, source, skuId),
            1
        )
            .applyResultTransform()
            .map(createOrderResultMapper)

    fun getProductList(channel: String, source: String) =
        coreStore.network.getProductList(channel, source).subscribeOn(vi.e_2.c)
            .compose(SingleErrorTransform()).map(productListMapper)

    /**
     * The given channel is sent as the one to exclude, and source is always "dialog".
     */
    fun getPaymentChannelsPayList(channel: Int) =
        coreStore.network
            .api
            .getChannelPayList(mapOf("not_in_channel" to channel.toString(), "source" to "dialog"))
            .applyPairResultTransform()
            .map(paymentChannelsPayListMapper)
            .subscribeOn(vi.e_2.c)

    /**
     * LATEST keeps only the newest channel list if the consumer falls behind and drops the older
     * ones.
     */
    fun getPaymentChannels(mark: String, isIncludeCoin: Boolean) =
        mi.e_2.b(PaymentChannelOnSubscribe(this, mark, isIncludeCoin), BackpressureStrategy.LATEST)
            .k(vi.e_2.c)
            .map(paymentChannelsMapper)

    fun getProductInfo(skuId: String, channel: String) =
        coreStore.network.api.getProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))
            .subscribeOn(vi.e_2.c)
            .compose(SingleErrorTransform())
            .map(productInfoMapper)

    /**
     * Of the three purchase completions, only this one refreshes the balance, after result
     * unwrapping and before mapping.
     */
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?
    ) = io.reactivex.internal.operators.single.e_2(
        io.reactivex.internal.operators.single.b_2(
            GooglePlayPurchaseCallable(this, packageName, sku, purchaseToken, orderId, payload),
            1
        ),
        completeGooglePlayMapper(
            this,
            sku
        ),
        1
    )
        .applyResultTransform()
        .let { ApiTransform(coreStore).singleRefreshBalance(it) }
        .map(completeGooglePlayResultMapper)
        .subscribeOn(vi.e_2.c)

    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?,
        signature: String?
    ) = io.reactivex.internal.operators.single.e_2(
        io.reactivex.internal.operators.single.b_2(
            HuaWeiPurchaseCallable(this, packageName, sku, purchaseToken, orderId, payload, signature),
            1
        ),
        completeHuaWeiMapper(this, sku, signature),
        1
    )
        .applyResultTransform()
        .map(completeHuaWeiResultMapper)
        .subscribeOn(vi.e_2.c)

    /**
     * Unlike the two methods above, this one reads the user id from the session and calls the
     * network layer directly.
     */
    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?
    ) = io.reactivex.internal.operators.single.e_2(
        coreStore.network.completeGooglePlaySubscription(
            packageName,
            coreStore.session.getUserId(),
            sku,
            purchaseToken,
            orderId
        ),
        completeGooglePlaySubscriptionMapper(this, sku),
        1
    )
        .applyResultTransform()
        .map(completeGooglePlaySubscriptionResultMapper)
        .subscribeOn(vi.e_2.c)

    // Stored orders that still carry a purchase token, newest first.
    fun getPendingOrders(): ArrayList<PaymentOrder> {
        val dao = (coreStore.database.provider.db as AppDatabase).bookmarkDao()
        // Rows with an empty token are skipped. A NULL token also fails the <> comparison, so
        // those rows are dropped too.
        val query = androidx.room.x_2.c(
            0,
            "select * from payment_order where purchaseToken <> '' order by createTime desc"
        )
        val roomDatabase = dao.roomDatabase
        roomDatabase.b()
        val cursor = wj.d_2.y(roomDatabase, query, false)
        val entities = try {
            // Column positions are looked up once by name, so the loop does not depend on the
            // table's column order.
            val skuIdIndex = v6.i_2.y(cursor, "skuId")
            val idIndex = v6.i_2.y(cursor, "id")
            val coinIndex = v6.i_2.y(cursor, "coin")
            val premiumIndex = v6.i_2.y(cursor, "premium")
            val priceIndex = v6.i_2.y(cursor, "price")
            val createTimeIndex = v6.i_2.y(cursor, "createTime")
            val statusIndex = v6.i_2.y(cursor, "status")
            val statusDescIndex = v6.i_2.y(cursor, "statusDesc")
            val expiryTimeIndex = v6.i_2.y(cursor, "expiryTime")
            val channelIndex = v6.i_2.y(cursor, "channel")
            val orderTypeIndex = v6.i_2.y(cursor, "orderType")
            val purchaseTokenIndex = v6.i_2.y(cursor, "purchaseToken")
            // Sized to the row count so the list does not grow while it fills.
            val list = ArrayList<PaymentOrderEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    PaymentOrderEntity(
                        cursor.getString(skuIdIndex),
                        cursor.getString(idIndex),
                        cursor.getInt(coinIndex),
                        cursor.getInt(premiumIndex),
                        cursor.getDouble(priceIndex),
                        cursor.getLong(createTimeIndex),
                        cursor.getInt(statusIndex),
                        cursor.getString(statusDescIndex),
                        cursor.getLong(expiryTimeIndex),
                        cursor.getString(channelIndex),
                        cursor.getInt(orderTypeIndex),
                        cursor.getString(purchaseTokenIndex)
                    )
                )
            }
            list
        } finally {
            // Runs even if reading a row throws, so the cursor is never left open.
            cursor.close()
            query.d()
        }
        return entities
            .map {
                // The stored token goes onto note, and the last constructor argument is an empty
                // string.
                PaymentOrder(it.coin, it.premium, it.price, it.createTime, it.orderId, it.status, it.skuId, it.expiryTime, it.statusDesc, it.channel, "")
                    .apply { note = it.purchaseToken }
            }.toCollection(ArrayList())
    }
}
