/*
 * Builds purchase and payment flows on a CoreStore, which supplies the network api, the Room
 * database and the key-value store. Most methods return RxJava Single or Flowable chains that
 * subscribe on the io scheduler, pass through a result or exception transform, and map network
 * models to app types with the small mapper objects. Local writes happen in doOnSuccess handlers,
 * so order rows and paid marks are stored only after a successful reply and before the result
 * transform runs. getPendingOrders instead reads Room synchronously on the calling thread.
 */
package com.elritix.data

import androidx.room.RoomSQLiteQuery
import app.model.PaymentOrder
import app.network.mapper.toPaymentOrder
import app.network.mapper.toPurchaseConfig
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.database.AppDatabase
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.transform.ApiTransform
import app.ads.PaymentOrderEntity
import com.elritix.data.network.model.PaymentResultModel
import com.evbetor.app.injection.applyResultTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The handler and saver classes take the repository itself and reach the shared CoreStore through
 * coreStore.
 */
class PurchaseDataRepository(coreStore: CoreStore) {
    internal val coreStore: CoreStore = coreStore

    /**
     * Returns the same coreStore instance under another name.
     */
    internal val store: CoreStore
        get() = coreStore

    @Throws(Exception::class)
    suspend fun createOrderSync(): PaymentOrder {
        val skuId: String? = null
        val orderType = 0
        val section = coreStore.keyValueStore.section
        return try {
            val model = coreStore.network.api.getOrderInfoSecond(skuId.orEmpty(), "", 0, null, section, "", "", null, null)
            val entity = model.toOrderEntity(orderType)
            coreStore.database.insertPaymentOrder(entity)
            coreStore.keyValueStore.setString("last_payment_order_id", skuId!!)
            model.toPaymentOrder()
        } catch (e: Exception) {
            // Any exception from the steps above, including the database insert, is rethrown as
            // whatever resolveError produces.
            throw ExceptionTransform.resolveError(e)
        }
    }


    /**
     * Thirty minutes expressed in milliseconds, which is 1,800,000.
     */
    val cacheDuration = TimeUnit.MINUTES.toMillis(30)

    /**
     * Three minutes in milliseconds, which is 180,000.
     */
    private val shortCacheDuration = TimeUnit.MINUTES.toMillis(3)

    /**
     * The section comes from the key-value store when the call is built, not from the caller.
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
            coreStore.network
                .api
                .createOrder(skuId, channel, source, is_buy_coin, coreStore.keyValueStore.getSection(), paymentType, countryCode, preference, reward_id)
                .subscribeOn(Schedulers.io())
            .doOnSuccess(CreateOrderEntitySaver(this, source, skuId))
            .applyResultTransform()
            .map(CreateOrderResultMapper)

    /** The channel's products for the app's payment page, with the page's banner. */
    fun getPurchaseConfig(channel: String) =
        coreStore.network.api.getChargeListInfo(
            mapOf(
                "channel_code" to channel,
                "currency" to if (channel == "alipay" || channel == "weixin") "CNY" else "USD",
                "source" to "app"
            )
        ).subscribeOn(Schedulers.io())
            .compose(ExceptionTransform())
            .map { it.toPurchaseConfig() }

    /**
     * Delegates to the network layer's own getProductList and adds only the io scheduler and
     * ExceptionTransform. No mapping is applied, so callers receive the network result type.
     */
    fun getProductList(channel: String, source: String) =
        coreStore.network.getProductList(channel, source).subscribeOn(Schedulers.io())
            .compose(ExceptionTransform())

    /**
     * Requests the dialog's pay list without the given channel, which is sent as text under
     * not_in_channel. Mapping only sees what applyResultTransform passes on. Because subscribeOn
     * moves subscription for the whole chain, the io scheduler applies even though it comes last.
     */
    fun getPaymentChannelsPayList(channel: Int) =
        coreStore.network
            .api
            .getChannelPayList(mapOf("not_in_channel" to channel.toString(), "source" to "dialog"))
            .applyResultTransform()
            .map(PaymentChannelsPayListMapper)
            .subscribeOn(Schedulers.io())

    /**
     * Creates a Flowable from PaymentChannelOnSubscribe with the mark and coin flag. LATEST
     * backpressure keeps only the newest item when the subscriber lags, and each emitted model is
     * mapped by PaymentChannelsMapper.
     */
    fun getPaymentChannels(mark: String, isIncludeCoin: Boolean) =
        Flowable.create(PaymentChannelOnSubscribe(this, mark, isIncludeCoin), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map(PaymentChannelsMapper)

    /**
     * Queries one product by id and channel code. Errors go through ExceptionTransform before
     * ProductInfoMapper converts the model.
     */
    fun getProductInfo(skuId: String, channel: String) =
        coreStore.network.api.getProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform())
            .map(ProductInfoMapper)

    /**
     * Completes a Google Play purchase. The order is: build the request when subscribed, mark the
     * sku's order paid on success, apply the result transform, pass the Single through
     * ApiTransform's singleRefreshBalance, then map to PaymentResult. Reordering these steps would
     * change whether the paid mark is written before the result transform can fail the chain.
     */
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?
    ) = Single.defer {
            // The callable's return value is cast to Single. If it is some other type, the cast
            // throws inside defer, and the subscriber receives that exception as an error instead
            // of it escaping.
            PurchaseQueryCallable(this, packageName, sku, purchaseToken, orderId, payload).call() as Single<*>
        }.map { it as PaymentResultModel }
        .doOnSuccess(CompleteGooglePlayPaymentHandler(
            this,
            sku
        ))
        .applyResultTransform()
        .let { ApiTransform(coreStore).singleRefreshBalance(it) }
        .map { CompleteGooglePlayResultMapper(it as PaymentResultModel) }
        .subscribeOn(Schedulers.io())

    /**
     * Follows the same flow as completeGooglePlay, but adds a signature and has no
     * singleRefreshBalance step. The handler receives the signature as its channel value, so a
     * null signature records the order under "huawei".
     */
    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?,
        signature: String?
    ) = Single.defer {
            // PurchaseInfoCallable builds the request afresh for each subscription and also
            // receives the signature.
            PurchaseInfoCallable(this, packageName, sku, purchaseToken, orderId, payload, signature).call() as Single<*>
        }.map { it as PaymentResultModel }
        .doOnSuccess(CompleteHuaWeiPaymentHandler(this, sku, signature))
        .applyResultTransform()
        .map(CompleteHuaWeiResultMapper)
        .subscribeOn(Schedulers.io())

    /**
     * Unlike the two methods above, this one reads the section from the key-value store and calls the
     * network layer directly.
     */
    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?
    ) =
        coreStore.network.completeGooglePlaySubscription(
            packageName,
            coreStore.keyValueStore.getSection(),
            sku,
            purchaseToken,
            orderId
        )
        .map { it as PaymentResultModel }
        .doOnSuccess(CompleteGooglePlaySubscriptionPaymentHandler(this, sku))
        .applyResultTransform()
        .map(CompleteGooglePlaySubscriptionResultMapper)
        .subscribeOn(Schedulers.io())

    // Stored orders that still carry a purchase token, newest first.
    fun getPendingOrders(): ArrayList<PaymentOrder> {
        // Uses Room's underlying database directly with a raw query, not a generated DAO method.
        val roomDatabase = coreStore.database.provider.db
        // The bind count of 0 matches the query, which has no placeholders. Rows with an empty
        // purchaseToken are excluded.
        val query = RoomSQLiteQuery.acquire(
            "select * from payment_order where purchaseToken <> '' order by createTime desc",
            0
        )
        // Room throws if this is called from inside a suspending transaction, so this blocking
        // read must not run there.
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = roomDatabase.query(query)
        val entities = try {
            // Each lookup throws IllegalArgumentException if the column is missing, which happens
            // before any row is read.
            val skuIdIndex = cursor.getColumnIndexOrThrow("skuId")
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val coinIndex = cursor.getColumnIndexOrThrow("coin")
            val premiumIndex = cursor.getColumnIndexOrThrow("premium")
            val priceIndex = cursor.getColumnIndexOrThrow("price")
            val createTimeIndex = cursor.getColumnIndexOrThrow("createTime")
            val statusIndex = cursor.getColumnIndexOrThrow("status")
            val statusDescIndex = cursor.getColumnIndexOrThrow("statusDesc")
            val expiryTimeIndex = cursor.getColumnIndexOrThrow("expiryTime")
            val channelIndex = cursor.getColumnIndexOrThrow("channel")
            val orderTypeIndex = cursor.getColumnIndexOrThrow("orderType")
            val purchaseTokenIndex = cursor.getColumnIndexOrThrow("purchaseToken")
            // The list is presized to the row count, so adding every row never needs to grow it.
            val list = ArrayList<PaymentOrderEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Arguments are positional and must follow the PaymentOrderEntity parameter order.
                // The column types read here, string, int, double and long, must agree with that
                // order.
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
            // The cursor is closed and the query released even when reading fails, which returns
            // the statement to Room's pool.
            cursor.close()
            query.release()
        }
        return entities
            .map {
                // The createTime-descending order is kept. Each entity becomes a PaymentOrder with
                // an empty last argument, and its purchase token is carried in note, so a row with
                // token "t1" yields note "t1".
                PaymentOrder(it.id, it.skuId, it.coin, it.premium, it.price, it.createTime, it.status, it.statusDesc, it.expiryTime, it.channel, "")
                    .apply { note = it.purchaseToken }
            }.toCollection(ArrayList())
    }
}
