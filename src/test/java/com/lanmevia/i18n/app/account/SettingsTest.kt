/*
 * Robolectric tests of the settings screens reached from the account tab, plus the screens that
 * open off them. `openSettings` fires the toolbar's settings menu item and builds the activity
 * from the intent it started. `openAbout` goes one step further and opens the about page. Cases
 * cover the about page's version and links, the hidden network tester and its report, and the page
 * flip dialog. They also cover the auto-subscribe list, the help center's web pages and the update
 * check. Only the help center case signs in, and the update case resets the server's `appVersion`
 * in a `finally` block so other tests are not affected.
 */
package com.lanmevia.i18n.app.account

import android.content.ClipboardManager
import android.view.View
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.book.offMain
import com.lanmevia.i18n.app.book.waitFor
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.store.web
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import com.lanmevia.i18n.app.ui.setting.AboutActivity
import com.lanmevia.i18n.app.ui.setting.FeedbackActivity
import com.lanmevia.i18n.app.ui.setting.NetworkTesterActivity
import com.lanmevia.i18n.app.ui.setting.SettingActivity
import com.lanmevia.i18n.app.ui.setting.SubscribeSettingActivity
import com.lanmevia.i18n.app.view.FlipAnimationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.lanmevia.i18n.app.book.texts
import com.lanmevia.i18n.app.ui.NormalDialog
import stubserver.AppRelease
import org.robolectric.shadows.ShadowDialog

/** Settings from the account tab: about, the network tester behind it, auto-subscribe, and help and feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServerTest() {

    private fun openSettings(): SettingActivity {
        val main = accountTab()
        // `performIdentifierAction` runs the settings menu item without showing the menu.
        main.findViewById<Toolbar>(R.id.account_center_toolbar).menu.performIdentifierAction(R.id.account_center_settings, 0)
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    private fun openAbout(): AboutActivity {
        val settings = openSettings()
        tapThroughWindow(settings.findViewById(R.id.setting_about))
        idle()
        val aboutIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, aboutIntent.component?.className)
        // `also { idle() }` lets the about page finish its startup work before the test uses it.
        return Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get().also { idle() }
    }

    @Test
    fun aboutShowsVersionAndLogoTapsOpenNetworkTester() {
        val about = openAbout()
        assertTrue(about.findViewById<TextView>(R.id.about_version).text.startsWith("Ver "))
        // The network tester opens only after repeated logo taps; eight taps are used here.
        repeat(8) { tapThroughWindow(about.findViewById(R.id.about_logo)) }
        idle()
        val testerIntent = shadowOf(about).nextStartedActivity
        assertEquals(NetworkTesterActivity::class.java.name, testerIntent.component?.className)
    }

    @Test
    fun networkTesterReportCopiesTheFinishedRunAndTheTopToolbarGoesBack() {
        val tester = Robolectric.buildActivity(NetworkTesterActivity::class.java).setup().get()
        val report = tester.findViewById<View>(R.id.network_tester_report)
        tapThroughWindow(tester.findViewById(R.id.network_tester_start))
        // The report button is enabled only once the run has finished, so the copy step sees a
        // complete result.
        idle { report.isEnabled }
        tapThroughWindow(report)
        val clip = tester.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // The copied text must contain the tester's end-of-run line, and the toast must confirm
        // the copy.
        assertTrue(clip.contains("測試結束"))
        assertEquals("已拷貝檢測結果", ShadowToast.getTextOfLatestToast())
        val toolbar = tester.findViewById<View>(R.id.toolbar)
        // The toolbar sits at the very top of the window.
        assertEquals(0, toolbar.top)
        // Tapping the toolbar finishes the tester.
        tapThroughWindow(toolbar)
        assertTrue(tester.isFinishing)
    }

    @Test
    fun aboutLinksOpenThePrivacyPolicyAndTheTerms() {
        val about = openAbout()
        tapThroughWindow(about.findViewById(R.id.about_privacy_policy))
        // Each link starts a web page with its address passed in the "url" extra.
        assertEquals("https://docs.example/v1/h5/common/privacyAgreement.html", shadowOf(about).nextStartedActivity.getStringExtra("url"))
        tapThroughWindow(about.findViewById(R.id.about_service_terms))
        val terms = shadowOf(about).nextStartedActivity
        assertEquals(ExternalWebActivity::class.java.name, terms.component?.className)
        assertEquals("https://docs.example/v1/h5/common/termsService.html", terms.getStringExtra("url"))
    }

    @Test
    fun pageFlipDialogKeepsTheTappedAnimation() {
        val settings = openSettings()
        tapThroughWindow(settings.findViewById(R.id.setting_flip_animation))
        val dialog = ShadowDialog.getLatestDialog() as FlipAnimationDialog
        tapThroughWindow(dialog.findViewById(R.id.flip_animation_translation))
        // Picking an option closes the dialog at once.
        assertFalse(dialog.isShowing)
        // `FlipAnimation.current()` must hold the choice, and the settings row must show its
        // description.
        assertEquals(FlipAnimation.TRANSLATION, FlipAnimation.current())
        assertEquals(FlipAnimation.TRANSLATION.desc, settings.findViewById<TextView>(R.id.setting_flip_value).text.toString())
    }

    @Test
    fun autoSubscribeWithNoBooksShowsEmptyState() {
        val settings = openSettings()
        tapThroughWindow(settings.findViewById(R.id.setting_subscribe))
        idle()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(SubscribeSettingActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(SubscribeSettingActivity::class.java, intent).setup().get()
        // No book has auto-subscribe switched on, so the page shows its empty state.
        idle { page.statusLayout.state == NewStatusLayout.State.EMPTY }
        assertEquals(NewStatusLayout.State.EMPTY, page.statusLayout.state)
    }

    @Test
    fun aBookSwitchedOffStaysOffWhenItsRowIsReusedForAnotherBook() {
        val repo = RepositoryProvider.provideBookRepository()
        // `offMain` runs the blocking repository calls off the main thread; both books are loaded
        // and then switched on.
        offMain { for (id in listOf(101, 202)) { repo.getBook(id, true).blockingGet(); repo.setAutoSubscribe(id, true) } }
        val page = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup().get()
        // Waits until position 1 has a holder, which means both rows are bound.
        assertTrue(waitFor { page.recyclerView.findViewHolderForAdapterPosition(1) != null })
        // Destructured in adapter order; the first book is called `off` because its switch is
        // tapped next.
        val (off, on) = page.adapter.data.map { it.id }
        val row = page.recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder
        row.getView<CompoundButton>(R.id.auto_subscribe_switch).performClick()
        // A scroll binds the row to the other book, which is still on.
        page.adapter.onBindViewHolder(row, 1)
        // Only the tapped book may be held as switched off; the rebind must not change the set.
        assertEquals(setOf(off), page.adapter.unsubscribedIds)
        // A fixed pause gives the change time to reach the repository.
        waitFor(500)
        assertEquals(listOf(on), offMain { repo.getAutoSubscribe().blockingFirst().map { it.id } })
    }

    @Test
    fun helpCenterShowsFeedbackListAndMineOpensOwnFeedback() {
        signIn(server)
        val help = open<FeedbackActivity>(accountTab(), R.id.account_center_feedback)
        // The query string is cut off before comparing, so only the feedback list address is
        // checked.
        assertEquals("https://web.example/v1/feedback/list", shadowOf(web(help.window.decorView)!!).lastLoadedUrl?.substringBefore('?'))
        tapThroughWindow(help.findViewById(R.id.feedback_action_mine))
        val mine = shadowOf(help).nextStartedActivity
        assertEquals(ExternalWebActivity::class.java.name, mine.component?.className)
        assertEquals("https://web.example/v1/feedback/my", mine.getStringExtra("url"))
    }

    @Test
    fun checkForUpdateOffersTheServersNewerVersionAndSaysUpToDateWithNone() {
        val settings = openSettings()
        // After each tap the test sleeps past the 400 ms window, so the next tap is not swallowed.
        val check = { tapThroughWindow(settings.findViewById(R.id.setting_update)); Thread.sleep(450) } // one check per 400 ms
        check()
        idle { ShadowToast.getTextOfLatestToast() != null }
        // With no `appVersion` set on the server, the check reports that the app is up to date and
        // opens no dialog.
        assertEquals(settings.getString(R.string.setting_up_to_date), ShadowToast.getTextOfLatestToast())
        assertTrue(settings.supportFragmentManager.fragments.none { it is NormalDialog })
        // A newer release on the server should make the next check open a `NormalDialog` with the
        // update title.
        server.read { it.appVersion = AppRelease(2, "1.1.0") }
        try {
            check()
            idle { settings.supportFragmentManager.fragments.any { it is NormalDialog } }
            val prompt = settings.supportFragmentManager.fragments.filterIsInstance<NormalDialog>().single()
            assertTrue(texts(prompt.requireView()).contains(settings.getString(R.string.version_dia_title)))
        } finally {
            server.read { it.appVersion = null }
        }
    }

    @Test
    fun autoSubscribeListShowsABookSwitchedOnWhileThePageWasAway() {
        val repo = RepositoryProvider.provideBookRepository()
        val controller = Robolectric.buildActivity(SubscribeSettingActivity::class.java).setup()
        val page = controller.get()
        idle { page.statusLayout.state == NewStatusLayout.State.EMPTY }
        // The reader leaves the page, switches auto-subscribe on for a book elsewhere, and comes back.
        controller.pause()
        offMain { repo.getBook(101, true).blockingGet(); repo.setAutoSubscribe(101, true) }
        controller.resume()
        // The list must pick up book 101 once the page resumes, without being built again.
        assertTrue(waitFor { page.adapter.data.map { it.id } == listOf(101) })
    }
}
