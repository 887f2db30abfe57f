/*
 * Tests the fuel package screen, its purchase through TestBilling and the stub server, and the
 * fuel log reached from the account manager. openByLink routes the link from the account tab,
 * builds the activity from the intent the router started, and waits for the price to appear; buy
 * then clicks the buy button. The purchase tests read the server's order states and coin balance.
 * Without a store purchase the order stays at 0 and no coins are credited; with a purchase set on
 * TestBilling and recorded on the server, the order ends at 1 and 500 coins are credited. The log
 * tests check a row's text and the error and empty states.
 */
package com.lanmevia.i18n.app.pay

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.navigation.UriRouter
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.TestBilling
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.account.accountTab
import com.lanmevia.i18n.app.ui.accountmanager.MyAccountActivity
import com.lanmevia.i18n.app.ui.fuel.FuelPackageActivity
import com.lanmevia.i18n.app.ui.fuel.fuellog.FuelLogActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.Order
import com.lanmevia.i18n.app.ui.fuel.FuelBillDelegateFragment

/** The fuel package (opened by its link, bought through the store) and the fuel log of the account manager. */
@RunWith(RobolectricTestRunner::class)
class FuelTest : PayScreens() {

    private fun openByLink(): FuelPackageActivity {
        val main = accountTab()
        assertTrue(UriRouter.routeString(main, "hrxsapp://navigator/fuel"))
        // Building the activity from the intent the router started keeps the link's data on the
        // page.
        val page = Robolectric.buildActivity(FuelPackageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { "US$4.99" in texts(page) }
        return page
    }

    private fun buy(page: Activity) = page.findViewById<View>(R.id.fuel_buy).performClick()

    @Test
    fun linkShowsTheServersFuelPackageAndAnUnpaidPurchaseCreditsNothing() {
        signIn("fuel@example.com")
        val page = openByLink()
        assertEquals("500", page.findViewById<TextView>(R.id.fuel_coin_immediately).text.toString())
        buy(page)
        waitFor { orders("fuel@example.com").isNotEmpty() }
        // One more second of idling lets late callbacks land, so a credit that arrives after the
        // order was created would still show in the assertions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(0), orders("fuel@example.com"))
        assertEquals(0, coins("fuel@example.com"))
    }

    @Test
    fun aPurchaseSetByTheTestIsCompletedWithTheServer() {
        signIn("fuelbuyer@example.com")
        TestBilling.setAvailable(true)
        // Product id 20 links the SKU details, the purchase the store returns and the token
        // recorded on the server. The server credits only a token it holds.
        TestBilling.addSkuDetails(SkuDetails("""{"productId":"20","type":"inapp","price":"USD 4.99"}"""))
        TestBilling.setPurchase("20", Purchase("""{"productId":"20","purchaseToken":"tok-fuel","purchaseState":1,"acknowledged":false}""", "sig"))
        server.recordPlayPurchase("tok-fuel", "20")
        val page = openByLink()
        buy(page)
        waitFor { coins("fuelbuyer@example.com") == 500 }
        // The dialog message is compared with the string resource, so the check still holds if the
        // resource text changes.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == page.getString(R.string.payment_pay_success) }
        assertEquals(listOf(1), orders("fuelbuyer@example.com"))
    }

    private fun openFuelLog(): FuelLogActivity {
        val main = accountTab()
        main.findViewById<View>(R.id.account_center_account_manager).performClick()
        val manager = Robolectric.buildActivity(MyAccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        manager.findViewById<View>(R.id.account_manager_fuel_log).performClick()
        networkAfterScreenSetup()
        return Robolectric.buildActivity(FuelLogActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
    }

    @Test
    fun accountManagerOpensTheFuelLogOfThePackagesBought() {
        signIn("fuellog@example.com")
        val user = server.userByEmail("fuellog@example.com")!!
        // Adds a paid order (status 1) directly on the server, for this user and the first product
        // whose type is 3, so the log has a package without any purchase flow.
        server.read { s -> s.orders += Order(s.nextId(), "SO-FUEL", user.id, s.products.first { it.type == 3 }, "googleplay", null, s.now()).apply { status = 1 } }
        val log = openFuelLog()
        val list = log.findViewById<RecyclerView>(R.id.fuel_log_list)
        waitFor { list.adapter!!.itemCount > 0 }
        // measure and layout give the list a size, so it lays out its child rows; without them
        // getChildAt(0) would have no row to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(log.getString(R.string.item_fuel_detail_premium, 1500), list.getChildAt(0).findViewById<TextView>(R.id.fuel_log_item_premium).text.toString())
    }

    private fun fuelLogStatus(): NewStatusLayout {
        networkAfterScreenSetup()
        return Robolectric.buildActivity(FuelLogActivity::class.java).setup().get().findViewById(R.id.fuel_log_status)
    }

    @Test
    fun fuelLogRefusedWhileSignedOutShowsTheErrorState() {
        // No one signs in, so the server refuses the log request and the status layout must reach
        // ERROR.
        val status = fuelLogStatus()
        waitFor { status.state == NewStatusLayout.State.ERROR }
    }

    @Test
    fun fuelLogWithoutPackagesShowsTheEmptyState() {
        signIn("nofuel@example.com")
        val status = fuelLogStatus()
        waitFor { status.state == NewStatusLayout.State.EMPTY }
    }

    @Test
    fun aTurnedFuelPageKeepsOnePageAndBackClosesIt() {
        signIn("fuelturn@example.com")
        val main = accountTab()
        assertTrue(UriRouter.routeString(main, "hrxsapp://navigator/fuel"))
        val controller = Robolectric.buildActivity(FuelPackageActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitFor { "US$4.99" in texts(controller.get()) }
        // After recreate, one back-stack entry and one FuelBillDelegateFragment show that the
        // restored fragment was not duplicated. That is why a single back press finishes the page.
        controller.recreate()
        val page = controller.get()
        waitFor { "US$4.99" in texts(page) }
        assertEquals(1, page.supportFragmentManager.backStackEntryCount)
        assertEquals(1, page.supportFragmentManager.fragments.count { it is FuelBillDelegateFragment })
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
