/*
 * Tests the purchase log and premium log screens. Orders are created through the purchase
 * repository and completed with a store token recorded on the server, so the server holds a paid
 * order before each screen loads. The premium tests open PremiumActivity directly or by its link,
 * and check the bonus row, the two balances, and where the balances and the first row sit on
 * screen. The empty test checks both the status layout and the adapter.
 */
package com.lanmevia.i18n.app.pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.UriRouter
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.account.accountTab
import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity
import com.lanmevia.i18n.app.ui.payment.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.RedeemCode

/** The purchase log: the reader's completed orders, or the empty page before any. */
@RunWith(RobolectricTestRunner::class)
class PaymentLogTest : PayScreens() {

    @Test
    fun showsACompletedOrder() {
        signIn("log@example.com")
        val payments = RepositoryProvider.providePurchaseRepository()
        // createOrder is followed by completeGooglePlay with a token the server has recorded for
        // the same product, and blockingGet makes both finish before the screen opens.
        val order = payments.createOrder("3", "googleplay", 1, null, "1", "", null, null).blockingGet()
        server.recordPlayPurchase("tok-log", "3")
        payments.completeGooglePlay(app().packageName, "3", "tok-log", order.orderId, null).blockingGet()
        networkAfterScreenSetup()
        val log = Robolectric.buildActivity(PaymentLogActivity::class.java).setup().get()
        waitFor { "1200 coins" in texts(log) }
    }

    @Test
    fun premiumLogShowsTheBonusOfAnOrder() {
        signIn("bonus@example.com")
        val payments = RepositoryProvider.providePurchaseRepository()
        val order = payments.createOrder("2", "googleplay", 1, null, "1", "", null, null).blockingGet()
        server.recordPlayPurchase("tok-bonus", "2")
        payments.completeGooglePlay(app().packageName, "2", "tok-bonus", order.orderId, null).blockingGet()
        // A chapter bought takes 20 of the 50 bonus coins: the log still shows what was given, and its deadline.
        server.read { s -> s.books[101]!!.let { b -> s.buyChapter(s.userByEmail("bonus@example.com")!!, b, b.chapter(101003)!!) } }
        networkAfterScreenSetup()
        val log = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Waiting for an order text ensures the rows are bound before the '+' figures are read.
        waitFor { texts(log).any { it.startsWith("order SO") } }
        // The single '+' text must be +50, the bonus given, not the 30 left after 20 were spent on
        // the chapter.
        assertEquals(listOf("+50"), texts(log).filter { it.startsWith("+") })
        // A 1970-01-01 text would be a deadline of zero formatted as a date.
        assertTrue(texts(log).none { "1970-01-01" in it })
    }

    @Test
    fun premiumLinkShowsTheBalancesAboveAWholeFirstRow() {
        signIn("gift@example.com")
        // Exchanging a 70-coin redeem code through the API gives a balance without creating any
        // order.
        server.read { it.redeemCodes["GIFT70"] = RedeemCode("GIFT70", 70) }
        RepositoryProvider.coreStore.network.api.exchangeRedeemCode("GIFT70").blockingGet()
        networkAfterScreenSetup()
        val main = accountTab()
        assertTrue(UriRouter.routeString(main, "hrxsapp://navigator/log/premium"))
        val log = Robolectric.buildActivity(PremiumActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = log.findViewById<RecyclerView>(R.id.premium_list_view)
        val premium = log.findViewById<TextView>(R.id.tv_premium)
        val dedicated = log.findViewById<TextView>(R.id.tv_dedicated_premium)
        waitFor { premium.text.toString() == "70" && "+70" in texts(log) }
        // The server holds no bonus bound to a book: the dedicated figure is 0, not the 70 bonus coins.
        assertEquals("0", dedicated.text.toString())
        // top returns a view's y position in window coordinates, which getLocationInWindow writes
        // at index 1.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val row = list.getChildAt(0)
        // Both balance texts must end at or above the list's top. The first row must lie inside
        // the list and the visible window, not pushed below them by the header.
        assertTrue(listOf(premium, dedicated).all { top(it) + it.height <= top(list) })
        assertTrue(top(row) >= top(list) && top(row) + row.height <= minOf(top(list) + list.height, log.window.decorView.height))
    }

    @Test
    fun withoutOrdersShowsTheEmptyPage() {
        signIn("nopay@example.com")
        networkAfterScreenSetup()
        val log = Robolectric.buildActivity(PaymentLogActivity::class.java).setup().get()
        val status = log.findViewById<NewStatusLayout>(R.id.payment_status)
        waitFor { status.state == NewStatusLayout.State.EMPTY }
        // An adapter count of 0 confirms that the EMPTY state is not drawn over a filled list.
        assertEquals(0, log.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.payment_list).adapter!!.itemCount)
    }
}
