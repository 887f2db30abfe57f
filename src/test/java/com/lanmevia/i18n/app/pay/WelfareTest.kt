package com.lanmevia.i18n.app.pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import com.lanmevia.i18n.app.account.tapThroughWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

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

    /** The row of the task [name], scrolled to. */
    private fun row(list: RecyclerView, name: String): View? = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_benefits_caption)?.text?.toString() == name }
    }

    @Test
    fun aTaskClaimedShowsItsRewardNotAnotherTasksProgress() {
        signIn("reads@example.com")
        // Three chapters read today: the task's reward waits.
        server.read { s -> repeat(3) { s.reading += Triple(s.userByEmail("reads@example.com")!!.id, 1001 + it, s.now()) } }
        networkAfterScreenSetup()
        val page = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        // Scrolled through once, the rows of the tasks under way (progress "0" of "/1") are recycled.
        waitFor { "/1" in listTexts(page, list) }
        val claim = page.getString(R.string.benefits_accomplish)
        tapThroughWindow(viewWithText(row(list, "Read 3 chapters")!!, claim)!!)
        waitFor { server.read { it.userByEmail("reads@example.com")!!.premium } == 10 }
        // Received, the task shows so, and no progress: neither its own nor a recycled row's.
        val done = row(list, "Read 3 chapters")!!
        assertTrue(viewWithText(done, page.getString(R.string.benefits_received)) != null)
        val progress = listOf(R.id.item_benefits_mission_progress_title, R.id.item_benefits_mission_progress_max)
        assertFalse(progress.any { done.findViewById<TextView>(it).let { t -> t.isShown && t.text.isNotEmpty() } })
    }

    @Test
    fun theScrollOffsetIsTheDistanceScrolledPastTheFirstRows() {
        signIn("offset@example.com")
        networkAfterScreenSetup()
        val page = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        waitFor { "/1" in listTexts(page, list) }
        var scrolled = 0
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { scrolled += dy }
        })
        // Scrolled down a step at a time, the list laid out again after each (as when a row changes).
        repeat(8) { list.scrollBy(0, 40); list.requestLayout(); ShadowLooper.idleMainLooper() }
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        assertEquals(scrolled, list.computeVerticalScrollOffset())
    }
}
