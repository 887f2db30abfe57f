/*
 * Tests the membership screen against the stub server and TestBilling: the offer list, the title
 * adapter on its own, the rule links in the title rows, the privileges page, the renewal link into
 * the store, and a subscription bought once. Rows are found by scrolling the RecyclerView to each
 * position in turn and idling the looper, so that the rows are bound before they are searched.
 * PlayServicesOnThePhone is a Robolectric shadow that makes GoogleApiAvailability report SUCCESS.
 * @Config applies it only to the subscription test.
 */
package com.lanmevia.i18n.app.pay

import android.content.Context
import app.vip.LimitedFreeTitleAdapter
import app.vip.LimitedFreeTitleViewHolder
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.TestBilling
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.account.idle
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainActivity
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainFragment
import com.lanmevia.i18n.app.ui.vip.managementrenewal.ManagementRenewalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The membership page with its offers, its privileges page, and managing the renewal in the store. */
@RunWith(RobolectricTestRunner::class)
class VipTest : PayScreens() {

    @Test
    fun vipPageShowsTheMembershipOffer() {
        signIn("vip@example.com")
        val vip = Robolectric.buildActivity(UserVIPActivity::class.java).setup().get()
        val list = vip.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.user_vip_view)
        // The server's price is in cents, as for coin products.
        waitFor { list.adapter!!.itemCount > 0 && listTexts(vip, list).containsAll(listOf("Monthly membership", "US$6.99")) }
    }

    @Test
    fun aSectionTitleWithoutABracketedPartIsShownAsItIs() {
        val vip = Robolectric.buildActivity(UserVIPActivity::class.java).setup().get()
        val adapter = LimitedFreeTitleAdapter().apply { title = "Members' books" }
        // The adapter is created and bound by hand, with the activity's list serving only as the
        // parent.
        val holder = adapter.onCreateViewHolder(vip.findViewById(R.id.user_vip_view), 7)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Members' books", (holder as LimitedFreeTitleViewHolder).titleText.text.toString())
    }

    @Test
    fun explainLinksOpenTheirOwnScreensAfterScrolling() {
        signIn("viplinks@example.com")
        val vip = Robolectric.buildActivity(UserVIPActivity::class.java).setup().get()
        val list = vip.findViewById<RecyclerView>(R.id.user_vip_view)
        // Scrolled through once, the two title rows' holders have been recycled.
        waitFor { list.adapter!!.itemCount > 0 && "Monthly membership" in listTexts(vip, list) }
        fun open(title: Int): String? {
            // firstNotNullOf scrolls to each position in turn and stops at the first one whose
            // bound views contain the title. It throws NoSuchElementException if no position does.
            val row = (0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); ShadowLooper.idleMainLooper(); viewWithText(list, vip.getString(title)) }
            (row.parent as View).findViewById<View>(R.id.vip_title_user_rule).performClick()
            // The started intent is explicit, so its component's class name identifies the screen;
            // the result is null if nothing was started.
            return shadowOf(vip).nextStartedActivity?.component?.className
        }
        assertEquals(PrivilegeExplainActivity::class.java.name, open(R.string.diamond_vip_privilege))
        // Both titles use the same vip_title_user_rule id, looked up from each title's parent, yet
        // they must start different screens.
        assertEquals(ManagementRenewalActivity::class.java.name, open(R.string.diamond_vip_title))
    }

    @Test
    fun privilegesPageListsThePrivileges() {
        val page = Robolectric.buildActivity(PrivilegeExplainActivity::class.java).setup().get()
        // More than two visible texts is taken to mean the page has been filled.
        waitFor { texts(page).size > 2 }
    }

    @Test
    fun privilegesPageRecreatedShowsOneList() {
        val page = Robolectric.buildActivity(PrivilegeExplainActivity::class.java).setup().recreate().get()
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<PrivilegeExplainFragment>().size)
    }

    @Test
    fun managingRenewalOpensTheStoreSubscription() {
        val intent = Intent(app(), ManagementRenewalActivity::class.java).putExtra("sku_id", "10")
        val page = Robolectric.buildActivity(ManagementRenewalActivity::class.java, intent).setup().get()
        tapThroughWindow(page.findViewById(R.id.management_renewal_link))
        idle()
        val opened = shadowOf(page).nextStartedActivity
        // The expected link carries the sku_id extra, 10, and the app's package name as query
        // parameters.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=10&package=${app().packageName}", opened.dataString)
    }

    @Test
    @Config(shadows = [PlayServicesOnThePhone::class])
    fun aMembershipBoughtIsNotSentAgainWhenThePageReopens() {
        signIn("member@example.com")
        TestBilling.setAvailable(true)
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"10","type":"subs","price":"US$6.99"}"""))
        TestBilling.setPurchase("10", Purchase("""{"productId":"10","purchaseToken":"tok-vip","purchaseState":1,"acknowledged":false}""", "sig"))
        server.recordPlayPurchase("tok-vip", "10")
        // Each call builds a fresh UserVIPActivity and waits until the offer row has been seen
        // while scrolling.
        fun openVip() = Robolectric.buildActivity(UserVIPActivity::class.java).setup().get().also { vip ->
            val list = vip.findViewById<RecyclerView>(R.id.user_vip_view)
            waitFor { list.adapter!!.itemCount > 0 && "Monthly membership" in listTexts(vip, list) }
        }
        val vip = openVip()
        val list = vip.findViewById<RecyclerView>(R.id.user_vip_view)
        val buy = vip.getString(R.string.diamond_vip_recharge_dredge)
        // The same scroll search finds the buy button by its text, and the button is then tapped
        // through the window.
        tapThroughWindow((0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); ShadowLooper.idleMainLooper(); viewWithText(list, buy) })
        // A vipExpire later than the server's now means the server granted the membership.
        waitFor { server.read { it.userByEmail("member@example.com")!!.vipExpire > it.now() } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Counts the subscription confirmations the server has logged, so the count after the
        // first purchase can be compared with the count after the page reopens.
        fun sent() = server.requestLog.count { it.startsWith("POST v1/charge.google_subscribe") }
        val once = sent()
        // The store holds the purchase, acknowledged once the server granted it: nothing to send again.
        openVip()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The request log serves as the failure message, so a mismatch shows every request the
        // server received.
        assertEquals(server.requestLog.toString(), once, sent())
    }
}

/** Play services present and up to date, as on a phone with Google Play. */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnThePhone {
    /**
     * Both overloads return SUCCESS whatever context and version are passed, so either form of the
     * call sees Play services as available.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, version: Int): Int = ConnectionResult.SUCCESS
}
