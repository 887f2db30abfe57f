/*
 * Robolectric tests of the coupon box screens, run against the stub server held in `server`. Each
 * test first seeds coupons inside `server.read`. It then opens `CouponActivity` with the
 * navigation intent for the cardbox link and waits until the list's adapter holds rows. Coupon
 * names are read from the laid-out rows through `names`. The first test checks how coupons split
 * between this screen and `LoseCouponActivity`, which is reached from the toolbar hint. The second
 * uses every coupon and follows the pop-up, the user's premium and the emptied list.
 */
package com.lanmevia.i18n.app.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.coupon.CouponActivity
import com.lanmevia.i18n.app.ui.coupon.CouponPopupDialog
import com.lanmevia.i18n.app.ui.coupon.LoseCouponActivity
import com.evbetor.app.widget.NewStatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Coupon
import stubserver.DAY
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The coupon box (the app's /cardbox link): the coupons still usable, and the expired ones behind it. */
@RunWith(RobolectricTestRunner::class)
class CouponTest : ServerTest() {

    /**
     * Measures and lays the list out in a 1080 by 4000 box so its children are bound rows, then
     * reads each row's coupon name; rows with no `coupon_name` view give null and are dropped by
     * `mapNotNull`, so only coupon rows are counted.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.coupon_name)?.text?.toString() }
    }

    @Test
    fun validCouponsAndExpiredOnes() {
        signIn(server)
        val id = server.userByEmail("reader@example.com")!!.id
        server.read {
            it.coupons += Coupon(it.nextId(), id, "Weekend bonus", 50, 7, it.now())
            // This coupon's time value lies ten `DAY` units before now, unlike the first one's,
            // which is what places it on the expired list in the assertions below.
            it.coupons += Coupon(it.nextId(), id, "Spring bonus", 20, 1, it.now() - 10 * DAY)
        }
        // Built from the navigation intent carrying the cardbox link, so the screen is reached the
        // way a routed link reaches it.
        val box = Robolectric.buildActivity(CouponActivity::class.java,
            Intent("elritix.intent.action.NAVIGATION", Uri.parse("hrxsapp://navigator/cardbox"))).setup().get()
        val list = box.findViewById<RecyclerView>(R.id.coupon_list_view)
        // Coupons come from the server asynchronously, so reading names before the adapter has
        // rows would see an empty list.
        idle { list.adapter!!.itemCount > 0 }
        assertTrue("Weekend bonus" in names(list) && "Spring bonus" !in names(list))

        // The toolbar hint only starts an activity; the test takes that intent from the shadow and
        // builds `LoseCouponActivity` from it by hand.
        box.findViewById<View>(R.id.coupon_toolbar_hint).performClick()
        idle()
        val loseIntent = shadowOf(box).nextStartedActivity
        assertEquals(LoseCouponActivity::class.java.name, loseIntent.component?.className)
        val lose = Robolectric.buildActivity(LoseCouponActivity::class.java, loseIntent).setup().get()
        val loseList = lose.findViewById<RecyclerView>(R.id.coupon_list_view)
        idle { loseList.adapter!!.itemCount > 0 }
        assertTrue("Spring bonus" in names(loseList) && "Weekend bonus" !in names(loseList))
    }

    @Test
    fun usingCouponsCreditsTheirBonusShowsTheirDatesAndTakesThemOffTheList() {
        signIn(server, "welcome@example.com")
        val user = server.userByEmail("welcome@example.com")!!
        // Only "Month bonus" is added here; the loop also expects "Welcome bonus", which must
        // already exist on the stub server for this user.
        server.read { it.coupons += Coupon(it.nextId(), user.id, "Month bonus", 30, 30, it.now()) }
        val box = Robolectric.buildActivity(CouponActivity::class.java,
            Intent("elritix.intent.action.NAVIGATION", Uri.parse("hrxsapp://navigator/cardbox"))).setup().get()
        val list = box.findViewById<RecyclerView>(R.id.coupon_list_view)
        for (name in listOf("Welcome bonus", "Month bonus")) {
            idle { name in names(list) }
            list.requestLayout(); idle() // back to the window's size before the tap
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.coupon_name)?.text?.toString() == name }
            // Each pass finds the named coupon's row afresh, since using the previous coupon can
            // rebind or remove rows.
            tapThroughWindow(row.findViewById(R.id.action_use))
            // Waits until the latest dialog is a `CouponPopupDialog` titled with the coupon just
            // used, so the date check reads the right pop-up.
            idle { (ShadowDialog.getLatestDialog() as? CouponPopupDialog)?.binding?.title?.text?.toString() == name }
            // The pop-up shows the used coupon's end date, from the server's answer.
            val end = server.read { s -> s.coupons.first { it.userId == user.id && it.title == name }.end }
            // The end time is cut to whole seconds before formatting, e.g. 1700000123456 becomes
            // 1700000123000, then shown as yyyy-MM-dd in the default locale inside the app's
            // `coupon_time_format` string.
            assertEquals(box.getString(R.string.coupon_time_format, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(end / 1000 * 1000))),
                (ShadowDialog.getLatestDialog() as CouponPopupDialog).binding.time.text.toString())
        }
        // The user's premium must equal the sum of premium over all of the user's coupons on the
        // server, so each coupon's bonus is credited once.
        assertEquals(server.read { s -> s.coupons.filter { it.userId == user.id }.sumOf { it.premium } }, user.premium)
        // The list asked again has no coupon left: the empty state replaces the used ones' rows.
        val status = box.findViewById<NewStatusLayout>(R.id.coupon_list_status)
        idle { status.state == NewStatusLayout.State.EMPTY }
        assertEquals(0, list.adapter!!.itemCount)
        // In the empty state the list itself is hidden, not just left without rows.
        assertFalse(list.isShown)
    }
}
