package com.lanmevia.i18n.app.pay

import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ActCenterActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity centre: the server's events, here none, so the empty page. */
@RunWith(RobolectricTestRunner::class)
class ActCenterTest : PayScreens() {

    @Test
    fun withoutEventsShowsTheEmptyPage() {
        val page = Robolectric.buildActivity(ActCenterActivity::class.java).setup().get()
        val status = page.findViewById<NewStatusLayout>(R.id.act_center_list_status)
        waitFor { status.state == NewStatusLayout.State.EMPTY && server.requestLog.any { "charge.task_list 200" in it } }
    }
}
