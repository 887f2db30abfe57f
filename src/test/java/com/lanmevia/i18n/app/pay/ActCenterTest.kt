/*
 * Opens the event centre against the stub server, taps its first row with synthesized touch events
 * and checks the link intent that the tap starts. It also checks that recreating the activity
 * leaves a single list fragment.
 */
package com.lanmevia.i18n.app.pay

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ActCenterActivity
import com.lanmevia.i18n.app.ui.actcenter.ActCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The event centre: the server's events, and a tap follows the event's link. */
@RunWith(RobolectricTestRunner::class)
class ActCenterTest : PayScreens() {

    @Test
    fun listsTheEventsAndATapFollowsItsLink() {
        networkAfterScreenSetup()
        val page = Robolectric.buildActivity(ActCenterActivity::class.java).setup().get()
        waitFor { texts(page).containsAll(listOf("Autumn reading festival", "Summer top-up bonus")) }
        val row = page.findViewById<RecyclerView>(R.id.act_center_list_view).getChildAt(0)
        val t = SystemClock.uptimeMillis()
        // A DOWN then an UP at the same timestamp, 10 px inside the row, make a tap that goes
        // through the RecyclerView's touch dispatch rather than a direct performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.x + 10f, row.y + 10f, 0))
        }
        assertEquals("hrxsapp://navigator/book/101", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun recreatedPageKeepsOneEventList() {
        val page = Robolectric.buildActivity(ActCenterActivity::class.java).setup().recreate().get()
        // recreate restores fragments from saved state, so a count of 1 shows that no second
        // ActCenterFragment was added on top of the restored one.
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<ActCenterFragment>().size)
    }
}
