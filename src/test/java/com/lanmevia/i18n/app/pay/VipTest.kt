package com.lanmevia.i18n.app.pay

import android.content.Intent
import android.view.View
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainActivity
import com.lanmevia.i18n.app.ui.vip.managementrenewal.ManagementRenewalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The membership page with its offers, its privileges page, and managing the renewal in the store. */
@RunWith(RobolectricTestRunner::class)
class VipTest : PayScreens() {

    @Test
    fun vipPageShowsTheMembershipOffer() {
        signIn("vip@example.com")
        val vip = Robolectric.buildActivity(UserVIPActivity::class.java).setup().get()
        val list = vip.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.user_vip_view)
        waitFor { list.adapter!!.itemCount > 0 && "Monthly membership" in listTexts(vip, list) }
    }

    @Test
    fun privilegesPageListsThePrivileges() {
        val page = Robolectric.buildActivity(PrivilegeExplainActivity::class.java).setup().get()
        waitFor { texts(page).size > 2 }
    }

    @Test
    fun managingRenewalOpensTheStoreSubscription() {
        val intent = Intent(app(), ManagementRenewalActivity::class.java).putExtra("sku_id", "10")
        val page = Robolectric.buildActivity(ManagementRenewalActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.management_renewal_link).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions?sku=10&package=${app().packageName}", opened.dataString)
    }
}
