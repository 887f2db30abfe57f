/*
 * Drives a purchase started from a web page inside ExternalWebActivity through the JavaScript
 * interface the page reaches as AndroidProxy, and checks when the page's named callback runs. The
 * first launchPurchase runs with the test billing at its defaults: it must open one server order
 * while the page's evaluated script never gains the callback name. Then TestBilling is given a
 * product and a purchase with a token, and the stub server records that token. A second
 * launchPurchase must then credit the account 100 coins and evaluate the callback with the sku.
 * The order check comes before the billing store is set up, so the two launches see different
 * store states.
 */
package com.lanmevia.i18n.app.pay

import android.content.Intent
import app.jsbridge.WebBridge
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.TestBilling
import com.lanmevia.i18n.app.store.web
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A web page of the app buying a product through its bridge. */
@RunWith(RobolectricTestRunner::class)
class WebPurchaseTest : PayScreens() {

    @Test
    fun pagePurchaseAnswersItsCallbackOnlyOnceTheServerCredits() {
        signIn("web@example.com")
        val intent = Intent(app(), ExternalWebActivity::class.java).putExtra("url", "https://act.h5host.example/event")
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        // Runs the main-thread work queued during setup before the web view is looked up.
        ShadowLooper.idleMainLooper()
        val view = shadowOf(web(page.window.decorView)!!)
        // The bridge is fetched under the name the page's script uses; calling it from the test
        // plays the page's part.
        val bridge = view.getJavascriptInterface("AndroidProxy") as WebBridge
        // Unpaid, as the store answers by default: an order is opened and the page hears nothing.
        bridge.launchPurchase("""{"product_id":1}""", false, "bought")
        waitFor { orders("web@example.com").isNotEmpty() }
        // The extra second of idling gives a late callback time to be evaluated, so the
        // assertFalse below is not passed merely by checking too early.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first launch must leave exactly one order for the account.
        assertEquals(listOf(0), orders("web@example.com"))
        assertFalse(view.lastEvaluatedJavascript.orEmpty().contains("bought"))
        // A purchase Play recorded: the server credits it and the page's callback gets the sku.
        TestBilling.setAvailable(true)
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"1","type":"inapp","price":"USD 0.99"}"""))
        TestBilling.setPurchase("1", Purchase("""{"productId":"1","purchaseToken":"tok-w","purchaseState":1,"acknowledged":false}""", "sig"))
        server.recordPlayPurchase("tok-w", "1")
        bridge.launchPurchase("""{"product_id":1}""", false, "bought")
        // Both conditions are polled together, since the credit and the callback may land in
        // either order.
        waitFor { coins("web@example.com") == 100 && view.lastEvaluatedJavascript.orEmpty().contains("bought") }
        // endsWith requires the callback to be the last script evaluated, with the event name and
        // the sku carried as JSON-escaped params.
        assertTrue(view.lastEvaluatedJavascript.endsWith("""callbackHandler("{\"name\":\"bought\",\"params\":{\"sku\":\"1\"}}")"""))
    }
}
