package com.lanmevia.i18n.app.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The welfare page: the check-in run with its days, the tasks, and checking in through the server. */
@RunWith(RobolectricTestRunner::class)
class WelfareTest : PayScreens() {

    @Test
    fun showsTheCheckInDaysAndTasksAndChecksIn() {
        signIn("welfare@example.com")
        networkAfterScreenSetup()
        val page = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        waitFor { "+5" in texts(page) }
        assertTrue(listTexts(page, list).contains("Read 3 chapters"))
        page.findViewById<View>(R.id.welfare_sign_in_parent).performClick()
        waitFor { server.read { s -> s.checkIns[s.userByEmail("welfare@example.com")!!.id].orEmpty().contains(s.today()) } }
        // Day one of the run is rewarded with 5 bonus coins.
        assertEquals(5, server.read { it.userByEmail("welfare@example.com")!!.premium })
    }
}
