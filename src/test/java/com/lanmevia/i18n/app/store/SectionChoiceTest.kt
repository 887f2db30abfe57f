/*
 * One Robolectric test in which the first-run section choice starts the main screen, and the store
 * tab opens on the chosen section's page. The intent the choice screen starts is passed on to
 * MainActivity, so the choice reaches it as it would in the app.
 */
package com.lanmevia.i18n.app.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import com.lanmevia.i18n.app.ui.section.SectionChoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The first-run section choice: the main screen's store opens on the chosen section's page. */
@RunWith(RobolectricTestRunner::class)
class SectionChoiceTest : ServerTest() {

    /**
     * Thirty rounds of a 50 ms real sleep plus 50 ms of main-looper time, so the server's answers
     * land and run.
     */
    private fun idle() = repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * Texts of visible TextViews, depth-first; a hidden view drops its subtree.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theChosenSectionsPageAndBooksShowOnTheMainScreen() {
        val choice = Robolectric.buildActivity(SectionChoiceActivity::class.java).setup().get()
        choice.findViewById<View>(R.id.section_choice_girl).performClick()
        idle()
        // Starts the main screen with the exact intent the choice screen started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(choice).nextStartedActivity).setup().get()
        idle()
        val store = main.supportFragmentManager.findFragmentByTag("recommend")!!
        val pager = store.requireView().findViewById<ViewPager2>(R.id.recommend_pager)
        val page = store.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>()
            .first { it.requireArguments().getString("channel_id") == "1" }
        // That section's page sits at index 1 in the pager and must be the current one.
        assertEquals(1, pager.currentItem)
        val books = server.read { s -> s.books.values.filter { it.sectionId == 1 }.map { it.name } }
        // At least one book of section 1 must appear on its page.
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).any { it in books })
    }
}
