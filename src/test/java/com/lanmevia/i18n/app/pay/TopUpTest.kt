package com.lanmevia.i18n.app.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.TestBilling
import com.evbetor.app.injection.RepositoryProvider
import com.facebook.internal.FacebookInitProvider
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper


/** The top-up screen: the server's products, a purchase through the store, the order completed with the server. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest : PayScreens() {

    private fun openTopUp(): PaymentActivity {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, Intent(app(), PaymentActivity::class.java)).setup().get()
        waitFor { "100 coins" in texts(activity) }
        return activity
    }

    private fun buy(activity: PaymentActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.product_list)
        var row: View = viewWithText(list, name)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun listsProductsAndAnUnpaidPurchaseCreditsNothing() {
        signIn()
        val activity = openTopUp()
        val list = activity.findViewById<RecyclerView>(R.id.product_list)
        assertTrue(listTexts(activity, list).containsAll(listOf("100 coins", "500 coins", "1200 coins")))
        buy(activity, "100 coins")
        waitFor { orders("pay@example.com").isNotEmpty() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(0), orders("pay@example.com"))
        assertEquals(0, coins())
    }

    @Test
    fun aPurchaseSetByTheTestCompletesTheOrder() {
        signIn("buyer@example.com")
        val confirmations = server.requestLog.count { it.startsWith("POST v1/charge.google ") }
        TestBilling.setAvailable(true)
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"1","type":"inapp","price":"USD 0.99"}"""))
        TestBilling.setPurchase("1", Purchase("""{"productId":"1","purchaseToken":"tok-a","purchaseState":1,"acknowledged":false}""", "sig"))
        server.recordPlayPurchase("tok-a", "1")
        val page = openTopUp()
        buy(page, "100 coins")
        // Once the screen has the server's answer it finishes the purchase (consumes it) and sets its result.
        waitFor { coins("buyer@example.com") == 100 && shadowOf(page).resultCode == Activity.RESULT_OK }
        ShadowLooper.idleMainLooper()
        // The purchase was consumed: the next start has nothing to send again.
        openTopUp()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(confirmations + 1, server.requestLog.count { it.startsWith("POST v1/charge.google ") })
        // The account tab shows the new balance.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME").putExtra("tab", "user")).setup().get()
        waitFor { main.findViewById<TextView>(R.id.account_center_coin)?.text?.toString() == "100" }
    }

    @Test
    fun aCancelledPurchaseLeavesTheOrderUnpaid() {
        signIn("cancel@example.com")
        TestBilling.setAvailable(true)
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"1","type":"inapp","price":"USD 0.99"}"""))
        buy(openTopUp(), "100 coins")
        waitFor { orders("cancel@example.com").isNotEmpty() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(0), orders("cancel@example.com"))
        assertEquals(0, coins("cancel@example.com"))
    }

    @Test
    fun aPurchaseTheServerCouldNotConfirmIsCompletedOnTheNextStart() {
        signIn("later@example.com")
        TestBilling.setAvailable(true)
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"1","type":"inapp","price":"USD 0.99"}"""))
        TestBilling.setPurchase("1", Purchase("""{"productId":"1","purchaseToken":"tok-1","purchaseState":1,"acknowledged":false}""", "sig"))
        val refused = server.requestLog.count { it.contains("v1/charge.google 400") }
        buy(openTopUp(), "100 coins")
        // Play's records do not hold the token yet: the server refuses it and nothing is credited.
        waitFor { server.requestLog.count { it.contains("v1/charge.google 400") } > refused }
        assertEquals(0, coins("later@example.com"))
        server.recordPlayPurchase("tok-1", "1")
        openTopUp()
        waitFor { coins("later@example.com") == 100 }
    }
}


/** What the payment screens' tests share: a signed-in reader, and waiting for the screens' server calls. */
abstract class PayScreens : ServerTest() {
    @Before
    fun startProviders() {
        // Robolectric does not create the manifest's content providers; the SDK's start-up one is created here.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBilling.reset()
    }

    /** Nothing of the store the test set up stays for the next class's tests. */
    @After
    fun resetBilling() = TestBilling.reset()

    /** Signs in through the app's e-mail sign-in (the account tests' helper). */
    fun signIn(email: String = "pay@example.com") {
        com.lanmevia.i18n.app.account.signIn(server, email)
        waitFor { RepositoryProvider.isLogin() }
    }

    fun waitFor(what: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (what()) return
            Thread.sleep(50)
        }
        assertTrue("timed out; requests: ${server.requestLog}", what())
    }

    /** The texts of every row of [list], scrolled into view one after another. */
    fun listTexts(activity: Activity, list: RecyclerView): List<String> {
        val shown = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); ShadowLooper.idleMainLooper(); texts(activity) }
        list.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        return shown
    }

    fun texts(activity: Activity): List<String> = ArrayList<String>().also { collect(activity.window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /** The visible view under [root] that shows [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun coins(email: String = "pay@example.com") = server.read { it.userByEmail(email)!!.coin }

    /** The states of [email]'s orders on the server (0 open, 1 paid). */
    fun orders(email: String) = server.read { s -> s.orders.filter { it.userId == s.userByEmail(email)!!.id }.map { it.status } }
}
