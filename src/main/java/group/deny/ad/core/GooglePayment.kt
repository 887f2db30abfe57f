/*
 * Connects Google Play billing calls and their callbacks to a PaymentListener. The same five
 * untyped fields also hold HTTP request-builder state, video cache directory paths, zip-extraction
 * inputs or a lazily built view model, depending on which constructor filled them. In the purchase
 * path, launchPurchaseFlow or showOrderDialog builds flow parameters from a details map keyed by
 * SKU id, and d turns the billing response code into a PurchaseResult. saveOrderInfo records token
 * and SKU before it acknowledges, so onAcknowledgeResponse can report the SKU. Each method casts
 * the fields to the types its own role expects, so a method from one role fails with
 * ClassCastException on an instance built for another.
 */
package group.deny.ad.core

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.k0_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.r1_2
import androidx.lifecycle.t1_2
import androidx.work.impl.model.x_2
import androidx.work.z_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.e_2
import com.android.billingclient.api.g
import com.android.billingclient.api.h_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l
import com.android.billingclient.api.n_2
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.BillingTask
import group.deny.platform_google.payment.GooglePaymentManager
import app.util.r_2
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.jvm.internal.j_2
import paymentmodel.AcknowledgeResult
import paymentmodel.PurchaseInfo
import paymentmodel.PurchaseResult
import payment.sku.SkuQuery
import unzip.UnzipResult

/**
 * Google Play billing manager. The untyped fields are shared with the other roles of this class:
 * a lazily created view model, an HTTP request builder, video cache directories,
 * a zip extraction task and a data collection flag.
 */
class GooglePayment : Lazy<p1_2>, t2.b_2, GooglePaymentManager, h_2 {

    /**
     * Depending on role, holds the cached view model, the splash directory path, the request body,
     * the data-collection Boolean or the CountDownLatch that unzip releases.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Depending on role, holds the purchase token to SKU id map, the request tag map, the factory
     * producer or the default video directory path.
     */
    @JvmField
    var orderids: Any? = null

    /**
     * Depending on role, holds the PaymentListener, the HTTP method name, the store producer, the
     * reward video directory path or the unzip destination path.
     */
    @JvmField
    var paymentListener: Any? = null

    /**
     * Depending on role, holds the SKU id to details map, the header holder, the extras producer,
     * the brand video directory path or the UnzipResult that unzip fills in.
     */
    @JvmField
    var sku2Details: Any? = null

    /**
     * Depending on role, holds the object cast to the billing client type, the view model class,
     * the built URL, the base cache path, the Firebase app, an Int or the zip file path.
     */
    @JvmField
    var billingClient: Any? = null

    /**
     * Only stores the class and the three producers; the value getter calls them on first read.
     */
    constructor(
        viewModelClass: j_2,
        storeProducer: () -> t1_2,
        factoryProducer: () -> r1_2,
        extrasProducer: () -> o1.c_2
    ) {
        billingClient = viewModelClass
        paymentListener = storeProducer
        orderids = factoryProducer
        sku2Details = extrasProducer
    }

    /**
     * Request-builder role: the tag map starts empty and the method defaults to "GET" until
     * method() replaces it.
     */
    constructor() {
        orderids = LinkedHashMap<Class<*>, Any>()
        paymentListener = "GET"
        sku2Details = j6.c_2(2)
    }

    /**
     * Leaves every field null, and the video directory getters treat null as not yet computed.
     */
    constructor(flag: Int)

    fun url(url: String) {
        var target = url
        if (target.startsWith("ws:", ignoreCase = true)) {
            target = "http:" + target.substring(3)
        } else if (target.startsWith("wss:", ignoreCase = true)) {
            target = "https:" + target.substring(4)
        }
        val urlBuilder = b.b.a.a.f.a.d_2(1)
        urlBuilder.l(null, target)
        billingClient = urlBuilder.g()
    }

    override fun setPaymentListener(listener: PaymentListener?) {
        paymentListener = listener
    }

    /**
     * The token-to-SKU pair is stored before the acknowledge request is sent, so the entry already
     * exists whenever onAcknowledgeResponse looks it up. This instance is passed as the callback.
     */
    override fun saveOrderInfo(purchaseToken: String, skuId: String) {
        (orderids as LinkedHashMap<String, String>)[purchaseToken] = skuId
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val params = e5.a_2()
        params.a = purchaseToken
        (billingClient as com.android.billingclient.api.b_2).b(this, params)
    }

    /**
     * Type 2 maps each id to a SUBSCRIPTION query and any other value maps to CONSUMABLE. The
     * queries are wrapped in a BillingTask in mode 2 and returned as an observable source.
     */
    override fun createPurchaseFlow(
        skuIds: ArrayList<String>,
        type: Int
    ): io.reactivex.internal.operators.observable.f_2 {
        val params = skuIds.map { id -> SkuQuery(id, skuType(type)) }
        val task = BillingTask(params, 2, this)
        return io.reactivex.internal.operators.observable.f_2(task, 0)
    }

    /**
     * Purchase callback. result.a is the response code, and every branch reports at most one
     * purchase, the first in the list.
     */
    override fun d(result: g, purchases: List<Purchase>) {
        val listener = paymentListener as PaymentListener?
        when (result.a) {
            // OK
            0 -> {
                if (purchases.isNotEmpty()) {
                    // Only the first purchase is handled.
                    val purchase = purchases[0]
                    // Purchase state 1 is "purchased".
                    if (purchase.b() == 1 &&
                        !purchase.c.optBoolean("acknowledged", true)
                    ) {
                        // The order id passed to PurchaseResult is the first element of
                        // purchase.d().
                        val orderId = purchase.d()[0] as String
                        val purchaseToken: String = purchase.c()
                        // The payload falls back to "" when a() or its b field is null.
                        val developerPayload = (purchase.a()?.b as String?) ?: ""
                        val verifyData =
                            PurchaseInfo(orderId, purchaseToken, developerPayload, true)
                        listener?.onPurchaseResult(
                            PurchaseResult(
                                ActionStatus.SUCCESS,
                                purchase.d()[0] as String,
                                verifyData
                            )
                        )
                    } else {
                        listener?.onNoNewPurchase()
                    }
                } else {
                    // An OK result with an empty list is reported in the same way as an already
                    // acknowledged purchase.
                    listener?.onNoNewPurchase()
                }
            }
            // User canceled
            1 -> {
                // A cancel with no purchases still reports USER_CANCEL, with "" in place of the
                // order id.
                if (purchases.isEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.USER_CANCEL,
                            ""
                        )
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.USER_CANCEL,
                            purchases[0].d()[0] as String
                        )
                    )
                }
            }
            // Item already owned
            7 -> {
                // The PRODUCT_OWNED branches follow the same empty-list rule as the cancel
                // branches.
                if (purchases.isEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            ""
                        )
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].d()[0] as String
                        )
                    )
                }
            }

            -2, -1, 2, 3 -> {
                // These codes are reported as UNKNOWN_ERROR, with the raw code kept in the error
                // string; code 3 gives "gp_3".
                if (purchases.isEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${result.a}"
                        )
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0] as String,
                            null,
                            null,
                            "gp_${result.a}"
                        )
                    )
                }
            }

            else -> {
                // Any code not matched above takes the same form, so code 5 gives "gp_5".
                if (purchases.isEmpty()) {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${result.a}"
                        )
                    )
                } else {
                    listener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0] as String,
                            null,
                            null,
                            "gp_${result.a}"
                        )
                    )
                }
            }
        }
    }

    /**
     * The BillingTask in mode 3 carries the token, so the consume result can be tied back to the
     * token it belongs to.
     */
    override fun consumeToken(purchaseToken: String) {
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val param = com.android.billingclient.api.a_2(0)
        param.b = purchaseToken
        val listener = BillingTask(this, 3, purchaseToken)
        (billingClient as com.android.billingclient.api.b_2).a(param, listener)
    }

    /**
     * With details already cached for skuId, the flow starts at once. Without them, a product
     * query is sent first, and its callback receives orderId, this instance, the fragment and
     * skuId.
     */
    override fun launchPurchaseFlow(
        fragment: Fragment,
        skuId: String,
        type: SkuType,
        orderId: String
    ) {
        val skuDetails = (sku2Details as LinkedHashMap<String, l>)[skuId]
        val client = billingClient as com.android.billingclient.api.b_2
        if (skuDetails == null) {
            val productBuilder = x_2(2)
            productBuilder.b = skuId
            // Only SUBSCRIPTION queries as "subs"; every other SkuType queries as "inapp".
            productBuilder.c = when (type) {
                SkuType.SUBSCRIPTION -> "subs"
                else -> "inapp"
            }
            val product: n_2 = productBuilder.c()
            val queryBuilder = ig.m(8, false)
            queryBuilder.H(listOf(product))
            if (queryBuilder.b == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val skuQueryParams = md.c_2(queryBuilder)
            client.f(
                skuQueryParams,
                androidx.credentials.playservices.d_2(orderId, this, fragment, skuId)
            )
        } else {
            val paramsBuilder = androidx.work.impl.model.l(2)
            paramsBuilder.i(skuDetails)
            val params = listOf(paramsBuilder.f())
            val flowBuilder = com.android.billingclient.api.f_2.b()
            flowBuilder.b = ArrayList(params)
            // In this direct path orderId is attached to the flow parameters before launch.
            flowBuilder.a = orderId
            client.e(fragment.requireActivity(), flowBuilder.a())
        }
    }

    /**
     * Queries existing "inapp" purchases; the callback object carries the subscribe flag and this
     * instance. setLoading does the same for "subs".
     */
    override fun setReady(subscribe: Boolean) {
        val param = com.google.firebase.messaging.g("inapp", 2, this, subscribe)
        (billingClient as com.android.billingclient.api.b_2).o("inapp", param)
    }

    /**
     * Launches a purchase from cached details only. It never queries for them, unlike
     * launchPurchaseFlow.
     */
    override fun showOrderDialog(
        activity: k0_2,
        uid: String?,
        prev: String?,
        orderId: String,
        skuId: String,
        activateTrial: Boolean
    ) {
        val detailsMap = sku2Details as LinkedHashMap<String, l>
        // A SKU not yet in the details map is reported to the listener as "gp_no_SKU" with the SKU
        // id.
        if (detailsMap[skuId] == null) {
            (paymentListener as PaymentListener?)?.onPurchaseResult(
                PurchaseResult(
                    ActionStatus.UNKNOWN_ERROR,
                    skuId,
                    null,
                    null,
                    "gp_no_SKU"
                )
            )
            return
        }
        val details = detailsMap[skuId] ?: return
        // Missing offer data returns silently, with no listener call.
        val pricingPhases = details.h ?: return
        // With several offers the last one that has an id is used.
        val pricingPhase: k_2? = if (pricingPhases.size > 1) {
            // With phases [A with id "x", B with no id, C with id "y"], C is chosen. A single
            // phase is used whether or not it has an id.
            pricingPhases.lastOrNull { !it.a.isNullOrEmpty() }
        } else {
            pricingPhases[0]
        }
        // When no phase qualifies, or its token is empty, the method returns without any callback.
        if (pricingPhase == null) return
        val offerToken: String = pricingPhase.b
        if (offerToken.isEmpty()) return
        val skuDetailsParamsBuilder = androidx.work.impl.model.l(2)
        skuDetailsParamsBuilder.i(details)
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        skuDetailsParamsBuilder.c = offerToken
        val skuDetailsParamsList = listOf(skuDetailsParamsBuilder.f())

        val flowParams: com.android.billingclient.api.f_2
        // A non-empty prev builds update parameters from prev with mode 0, or mode 6 when
        // activateTrial is set. orderId is not attached in this branch.
        if (!prev.isNullOrEmpty()) {
            val params2 = com.android.billingclient.api.d_2()
            params2.a = 0
            params2.c = prev
            if (activateTrial) {
                params2.a = 6
            }
            val builder = com.android.billingclient.api.f_2.b()
            builder.b = ArrayList(skuDetailsParamsList)
            val updateParams: e_2 = params2.a()
            // The built update parameters are copied field by field into a fresh builder, which is
            // then set on the flow builder.
            val updateBuilder = com.android.billingclient.api.d_2()
            updateBuilder.c = updateParams.b
            updateBuilder.a = updateParams.a
            builder.d = updateBuilder
            flowParams = builder.a()
        } else {
            // For a first purchase only orderId is attached, with no update parameters.
            val builder = com.android.billingclient.api.f_2.b()
            builder.b = ArrayList(skuDetailsParamsList)
            builder.a = orderId
            flowParams = builder.a()
        }
        (billingClient as com.android.billingclient.api.b_2).e(activity, flowParams)
    }

    /**
     * Code 0 reports SUCCESS and any other code reports UNKNOWN_ERROR. Both report only when
     * saveOrderInfo recorded the token, and an unknown token produces no callback. Entries stay in
     * the map after use.
     */
    override fun onAcknowledgeResponse(result: g, purchaseToken: String) {
        val orderIdMap = orderids as LinkedHashMap<String, String>
        if (result.a == 0) {
            orderIdMap[purchaseToken]?.let {
                (paymentListener as PaymentListener?)?.onAcknowledgeResult(
                    AcknowledgeResult(
                        ActionStatus.SUCCESS,
                        it
                    )
                )
            }
        } else {
            orderIdMap[purchaseToken]?.let {
                (paymentListener as PaymentListener?)?.onAcknowledgeResult(
                    AcknowledgeResult(
                        ActionStatus.UNKNOWN_ERROR,
                        it
                    )
                )
            }
        }
    }

    override fun setLoading(subscribe: Boolean) {
        val param = com.google.firebase.messaging.g("subs", 2, this, subscribe)
        (billingClient as com.android.billingclient.api.b_2).o("subs", param)
    }

    /**
     * Computed once from the base path in billingClient and cached in cache; the directory is
     * created on the first call if it is absent.
     */
    fun getSplashVideoDir(): String {
        if (cache as String? == null) {
            cache = "${billingClient as String?}${File.separator}video_splash"
            val dir = File(cache as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return cache as String
    }

    /**
     * Passes name and value straight to the holder in sku2Details, without the calls that header
     * makes first.
     */
    fun addHeader(name: String, value: String) {
        (sku2Details as j6.c_2).a(name, value)
    }

    /**
     * Same lazy pattern as the splash directory, but cached in paymentListener under
     * "video_reward_full".
     */
    fun getRewardFullVideoDir(): String {
        if (paymentListener as String? == null) {
            paymentListener = "${billingClient as String?}${File.separator}video_reward_full"
            val dir = File(paymentListener as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return paymentListener as String
    }

    /**
     * Throws when url() was never called. The tag map is copied, so tag() calls made after build
     * do not change the built request, and an empty map becomes emptyMap().
     */
    fun build(): group.deny.ad.core.database.d_2 {
        val url = billingClient as okhttp3.q_2? ?: throw IllegalStateException("url == null")
        val method = paymentListener as String
        val headers: okhttp3.p_2 = (sku2Details as j6.c_2).d()
        val body = cache as okhttp3.a0_2?
        val tags = orderids as LinkedHashMap<Class<*>, Any>
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return group.deny.ad.core.database.d_2(url, method, headers, body, immutableTags)
    }

    /**
     * Synchronized, so two cleanups never walk the same directories at once.
     */
    @Synchronized
    fun clearVideoCache() {
        if (a.b_2.b) {
            a.b_2.l("Logger", "Exec clear video cache ")
        }
        val basePath = billingClient as String?
        if (a.b_2.b) {
            a.b_2.l("Logger", basePath)
        }
        // The set of paths still in use is built lazily, at most once per call, and only when some
        // directory reaches its limit.
        var usedPaths: Set<String>? = null
        for (dir in getVideoCacheDirs()) {
            val files = dir.a
            // dir.b is the directory's limit, and listFiles gives null for a missing directory,
            // which skips it.
            if (files != null && files.size >= dir.b) {
                if (usedPaths == null) {
                    usedPaths = collectUsedVideoPaths()
                }
                // Files from index (limit - 2) on in sorted order are deleted unless still in use.
                var index = dir.b - 2
                // With limit 5 and 7 files, index is 3, so sorted positions 3 to 6 are deleted
                // unless in use, leaving 3. A limit of 1 clamps to 0 and clears the whole
                // directory.
                if (index < 0) {
                    index = 0
                }
                val dirFiles = dir.a
                if (index < 0 || dirFiles == null) {
                    continue
                }
                try {
                    if (dirFiles.size > index) {
                        val list = Arrays.asList(*dirFiles)
                        Collections.sort(list, androidx.viewpager.widget.b_2(2) as Comparator<File>)
                        while (index < list.size) {
                            if (!usedPaths.contains(list[index].absolutePath)) {
                                list[index].delete()
                            }
                            index++
                        }
                    }
                } catch (e: Throwable) {
                    // A failure in one directory is printed and the loop continues with the next.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {}

    /**
     * Same lazy pattern, cached in orderids under "video_default".
     */
    fun getDefaultVideoDir(): String {
        if (orderids as String? == null) {
            orderids = "${billingClient as String?}${File.separator}video_default"
            val dir = File(orderids as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return orderids as String
    }

    /**
     * Order is reward, splash, brand, default, each paired with its own limit constant. The brand
     * path is built inline and cached in sku2Details.
     */
    fun getVideoCacheDirs(): ArrayList<t2.a_2> {
        val list = ArrayList<t2.a_2>()
        list.add(t2.a_2(File(getRewardFullVideoDir()).listFiles(), b.b.a.a.f.a.q.d_2.e))
        list.add(t2.a_2(File(getSplashVideoDir()).listFiles(), b.b.a.a.f.a.q.d_2.d))
        if (sku2Details as String? == null) {
            sku2Details = "${billingClient as String?}${File.separator}video_brand"
            val dir = File(sku2Details as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        list.add(t2.a_2(File(sku2Details as String).listFiles(), b.b.a.a.f.a.q.d_2.f))
        list.add(t2.a_2(File(getDefaultVideoDir()).listFiles(), b.b.a.a.f.a.q.d_2.g_3))
        return list
    }

    /**
     * Built from the three producers on first read and kept in cache, so later reads return the
     * same instance.
     */
    override val value: p1_2
        get() {
            var viewModel = cache as p1_2?
            if (viewModel == null) {
                val store = (paymentListener as () -> t1_2)()
                val factory = (orderids as () -> r1_2)()
                val extras = (sku2Details as () -> o1.c_2)()
                viewModel = a6.c_2(store, factory, extras).m(billingClient as j_2)
                cache = viewModel
            }
            return viewModel
        }

    /**
     * Passes name and value to two checks in okhttp3.n_2 first, then calls f and b on the holder,
     * in that order, with the same name.
     */
    fun header(name: String, value: String) {
        val headers = sku2Details as j6.c_2
        okhttp3.n_2.b(name)
        okhttp3.n_2.c(value, name)
        headers.f(name)
        headers.b(name, value)
    }

    /**
     * A Boolean already in cache wins. Otherwise the Firebase app is asked; an
     * IllegalStateException yields false. The result is not stored back, so each later call asks
     * again.
     */
    @Synchronized
    fun isDataCollectionEnabled(): Boolean {
        val enabled = cache as Boolean?
        if (enabled != null) {
            return enabled
        }
        var result = false
        try {
            result = (billingClient as com.google.firebase.g).g()
        } catch (e: IllegalStateException) {
            // Falls back to false.
        }
        return result
    }

    /**
     * POST, PUT, PATCH, PROPPATCH and REPORT require a body. When a body is given, z_2.y decides
     * whether the method may carry it. Method and body go into the fields build() reads.
     */
    fun method(method: String, body: okhttp3.a0_2?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
                method == "REPORT"
            ) {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!z_2.y(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        paymentListener = method
        cache = body
    }

    @Throws(IOException::class)
    fun unzip() {
        val zipFilePath = billingClient as String
        val destDirPath = paymentListener as String
        // A blank or whitespace-only path skips extraction, but the zip is still deleted and the
        // latch still counted down.
        val zipFile = if (zipFilePath.any { !Character.isWhitespace(it) }) File(zipFilePath) else null
        val destDir = if (destDirPath.any { !Character.isWhitespace(it) }) File(destDirPath) else null
        if (zipFile != null && destDir != null) {
            val files = ArrayList<File>()
            val zip = ZipFile(zipFile)
            val entries = zip.entries()
            zip.use {
                while (entries.hasMoreElements()) {
                    val entry: ZipEntry = entries.nextElement()
                    // Backslashes are normalized first, so "a\..\b" is caught by the "../" check.
                    val name = entry.name.replace("\\", "/")
                    // Entries that would escape the destination directory are skipped.
                    if (name.contains("../")) {
                        continue
                    }
                    // The helper extracts one entry into destDir and collects files; a false
                    // return stops all remaining entries.
                    if (!android.support.v4.media.session.a_2.u(destDir, files, zip, entry, name)) {
                        break
                    }
                }
            }
        }
        // Deletion, result and countDown run in this order, so a thread waiting on the latch sees
        // outputDir already set.
        File(zipFilePath).delete()
        (sku2Details as UnzipResult).outputDir = destDirPath
        (cache as CountDownLatch).countDown()
    }

    fun removeHeader(name: String) {
        (sku2Details as j6.c_2).f(name)
    }

    fun intValueOrZero(): Int {
        // Null becomes 0.
        return (billingClient as Int?) ?: 0
    }

    fun tag(type: Class<*>, tag: Any?) {
        // A null tag removes the type's entry. Otherwise type.cast throws ClassCastException when
        // the tag is not an instance of type.
        if (tag == null) {
            (orderids as LinkedHashMap<Class<*>, Any>).remove(type)
        } else {
            if ((orderids as LinkedHashMap<Class<*>, Any>).isEmpty()) {
                orderids = LinkedHashMap<Class<*>, Any>()
            }
            val tags = orderids as LinkedHashMap<Class<*>, Any>
            tags[type] = type.cast(tag)!!
        }
    }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }

    /**
     * Only 2 means subscription; every other value maps to CONSUMABLE.
     */
    private fun skuType(type: Int): SkuType = if (type == 2) SkuType.SUBSCRIPTION else SkuType.CONSUMABLE

    companion object {
        @JvmStatic
        fun collectUsedVideoPaths(): HashSet<String> {
            val set = HashSet<String>()
            for (item in a3.a_2.e.values) {
                val model = (item as a3.a_2?)?.d ?: continue
                set.add(r_2.c(model.b(), model.e()).absolutePath)
                set.add(r_2.b(model.b(), model.e()).absolutePath)
            }
            for (item in c3.c_2.a_4.values) {
                val model = (item as c3.b_2?)?.b_4 ?: continue
                set.add(r_2.c(model.b(), model.e()).absolutePath)
                set.add(r_2.b(model.b(), model.e()).absolutePath)
            }
            return set
        }
    }
}
