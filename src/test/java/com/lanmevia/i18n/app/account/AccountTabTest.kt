/*
 * Runs the signed-in account tab and the pages it opens against the in-process server, checking
 * both what the screens show and what the server then holds. Each test is signed in before it
 * starts. It opens each screen from the intent the previous one started, and waits with idle
 * conditions for answers that arrive on the main looper. Server data a test adds for itself
 * (themes, operations) is removed in finally, since the server outlives the test. A few tests make
 * io start only after screen setup, or stop it entirely, to reach a particular timing.
 */
package com.lanmevia.i18n.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.ui.benefits.BenefitsActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.account.bind.BindActivity
import com.lanmevia.i18n.app.ui.account.bind.BindConfirmDialog
import com.lanmevia.i18n.app.ui.account.bind.BindFragment
import com.lanmevia.i18n.app.ui.account.bind.BindViewModel
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailActivity
import com.lanmevia.i18n.app.ui.account.email.changeemail.ChangeEmailActivity
import com.lanmevia.i18n.app.ui.accountcenter.nickname.NickNameActivity
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.ImageUCopActivity
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoFragment
import com.lanmevia.i18n.app.ui.rewardcode.RewardCodeActivity
import com.yalantis.ucrop.UCrop
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.RedeemCode
import stubserver.ThemeDef
import java.io.File

/** The signed-in account tab: profile, nickname and avatar, share, and redeeming a reward code. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest : ServerTest() {

    /**
     * Runs before every test here; two tests sign in again as a different user on top of this.
     */
    @Before
    fun signedIn() = signIn(server)

    @Test
    fun profileShowsUserAndChangesNickname() {
        val main = accountTab()
        main.findViewById<View>(R.id.account_center_header).performClick()
        idle()
        val infoIntent = shadowOf(main).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, infoIntent.component?.className)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, infoIntent).setup().get()
        val user = server.userByEmail("reader@example.com")!!
        // The conditional idle keeps running the looper until the nickname from the server's
        // profile is shown, so the assertion after it does not race the request.
        idle { info.findViewById<TextView>(R.id.user_info_nick_name).text.toString() == user.nick }
        assertEquals(user.nick, info.findViewById<TextView>(R.id.user_info_nick_name).text.toString())

        info.findViewById<View>(R.id.user_info_nick_name).performClick()
        idle()
        val nickIntent = shadowOf(info).nextStartedActivity
        assertEquals(NickNameActivity::class.java.name, nickIntent.component?.className)
        val nick = Robolectric.buildActivity(NickNameActivity::class.java, nickIntent).setup().get()
        idle()
        nick.findViewById<EditText>(R.id.update_nick_submit_edit).setText("Night Owl")
        nick.findViewById<View>(R.id.update_nick_submit).performClick()
        // The page closes itself once the server accepts the nickname; the server's record is then
        // checked directly.
        idle { nick.isFinishing }
        assertTrue(nick.isFinishing)
        assertEquals("Night Owl", server.userByEmail("reader@example.com")!!.nick)
    }

    @Test
    fun changedEmailIsKeptAndTheProfileShowsIt() {
        // A second sign-in switches this test to another user before the tab is opened.
        signIn(server, "mover@example.com")
        val info = open<UserInfoActivity>(accountTab(), R.id.account_center_header)
        val page = open<ChangeEmailActivity>(info, R.id.user_info_email_group)
        page.findViewById<EditText>(R.id.edit_current_email).setText("mover")
        page.findViewById<EditText>(R.id.edit_new_email).setText("settled@example.com")
        page.findViewById<View>(R.id.btn_send_code).performClick()
        idle { page.findViewById<View>(R.id.edit_email_code).isShown }
        // No submit is tapped after the code: entering it is enough, and the wait below is for the
        // page to finish.
        page.findViewById<EditText>(R.id.edit_email_code).setText(server.emailCode("settled@example.com"))
        idle { page.isFinishing }
        val state = open<UserInfoActivity>(accountTab(), R.id.account_center_header).findViewById<TextView>(R.id.user_info_email_state)
        // The freshly opened profile shows the new address masked: the first two and last two
        // characters of its name part are kept, and the middle is replaced by two stars.
        idle { state.text.toString() == "se**ed@example.com" }
        assertEquals("se**ed@example.com", state.text.toString())
    }

    @Test
    fun theEmailPageOpenedToChangeTheEmailChangesItWithTheCode() {
        // The extra's value chooses what the email page does; here it changes the signed-in user's
        // address rather than signing in.
        val intent = Intent(app(), BindOrLoginEmailActivity::class.java).putExtra("type_key_code_type", "reset_email")
        val page = Robolectric.buildActivity(BindOrLoginEmailActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.edit_email).setText("changed@example.com")
        tapThroughWindow(page.findViewById(R.id.btn_send_code))
        idle { page.findViewById<View>(R.id.edit_email_code).isShown }
        page.findViewById<EditText>(R.id.edit_email_code).setText(server.emailCode("changed@example.com"))
        idle { page.isFinishing }
        assertTrue(page.isFinishing)
        // The server now finds the new address under the same user id the app holds, so the
        // address was changed on the existing account.
        assertEquals(RepositoryProvider.getUserId(), server.userByEmail("changed@example.com")?.id)
        assertEquals(page.getString(R.string.email_change_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedAndCroppedAvatarIsUploaded() {
        val info = open<UserInfoActivity>(accountTab(), R.id.account_center_header)
        val image = File(info.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        info.findViewById<View>(R.id.user_info_avatar).performClick()
        // The avatar tap starts a picker for a result; the test answers it with the file it wrote,
        // as the picker would.
        val pick = shadowOf(info).nextStartedActivityForResult.intent
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(ImageUCopActivity::class.java.name, crop.component?.className)
        // The crop intent carries where the cropped picture is to be written; no crop screen runs,
        // so the test writes the picture there itself.
        val cropped = UCrop.getOutput(crop)!!
        File(cropped.path!!).writeBytes(image.readBytes())
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        // The upload is finished when its toast appears; only then does the server hold the new
        // avatar address.
        idle { ShadowToast.getTextOfLatestToast() == info.getString(R.string.user_info_page_upload_complete) }
        val avatar = server.userByEmail("reader@example.com")!!.avatar
        assertTrue(avatar.contains("/avatars/"))
        val profile = (info.supportFragmentManager.fragments[0] as UserInfoFragment).viewModel.userSubject
        // The page's view model picks up the server's address on its own schedule, hence a second
        // wait.
        idle { profile.value?.avatar == avatar }
        assertEquals(avatar, profile.value?.avatar)
    }

    @Test
    fun withAnAvatarTheEmailRowAndTheLoginLogoAreReached() {
        // Uploaded as the profile page uploads a cropped picture; the server keeps its address.
        RepositoryProvider.provideUserRepository().uploadAvatar(File(app().cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }).blockingAwait()
        // The avatar is uploaded before the page opens, so the page's first load already has a
        // picture to fetch.
        val info = open<UserInfoActivity>(accountTab(), R.id.account_center_header)
        val avatar = info.findViewById<ImageView>(R.id.user_info_avatar)
        // The picture in, sized by the page (a 1 px picture, fitted), in place of the placeholder.
        val placeholder = info.getDrawable(R.drawable.account_center_img_user)!!.intrinsicWidth
        // Placeholder and uploaded picture are told apart by intrinsic width: the 1 px upload,
        // fitted by the page, comes out at a different width.
        idle { avatar.drawable != null && avatar.drawable.intrinsicWidth != placeholder }
        assertNotEquals(placeholder, avatar.drawable.intrinsicWidth)
        // The page scrolls: its last row, the login logo, comes whole into the 470 px window.
        val logo = info.findViewById<View>(R.id.user_info_user_login_logo)
        // Passing true scrolls at once rather than animating, so one idle is enough to settle the
        // position.
        logo.requestRectangleOnScreen(Rect(0, 0, logo.width, logo.height), true)
        idle()
        // The logo's top in the window plus its height must not pass the root's height, which
        // means the whole logo is inside the window.
        assertTrue(IntArray(2).also { logo.getLocationInWindow(it) }[1] + logo.height <= logo.rootView.height)
        // Opening the change-email page from the same scrolled page shows the email row still
        // works there.
        open<ChangeEmailActivity>(info, R.id.user_info_email_group)
    }

    @Test
    fun emailRowTappedBeforeTheProfileHasLoadedOpensTheEmailPage() {
        val main = accountTab()
        // The profile's read from the disk has not answered yet when the row is tapped.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } }
        val info = open<UserInfoActivity>(main, R.id.account_center_header)
        info.findViewById<View>(R.id.user_info_email_group).performClick()
        // With no profile loaded, the row opens the bind-or-login email page; this is checked
        // right after the click, with no idle.
        assertEquals(BindOrLoginEmailActivity::class.java.name, shadowOf(info).nextStartedActivity?.component?.className)
    }

    @Test
    fun lotteryEntryStaysHiddenWhenTheLotteryThemeHasEnded() {
        // A theme that started two hours ago and ended one hour ago, by the server's own clock
        // converted to seconds.
        server.read { s -> s.themes.add(ThemeDef(2, "Lottery", s.now() / 1000 - 7200, s.now() / 1000 - 3600, "")) }
        try {
            assertEquals(View.GONE, accountTab().findViewById<View>(R.id.account_center_lottery).visibility)
        } finally {
            server.read { it.themes.clear() }
        }
    }

    @Test
    fun shareFromAccountTabOffersTheAppLink() {
        val main = accountTab()
        tapThroughWindow(main.findViewById(R.id.account_center_share))
        idle()
        val chooser = shadowOf(main).nextStartedActivity
        // Sharing goes through a chooser wrapping a plain send intent; only the presence of a link
        // in the text is checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
    }

    /** From the account tab to the reward code page, [code] submitted. */
    private fun redeem(code: String): RewardCodeActivity {
        val main = accountTab()
        tapThroughWindow(main.findViewById(R.id.account_center_reward_code))
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RewardCodeActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(RewardCodeActivity::class.java, intent).setup().get()
        idle()
        page.findViewById<EditText>(R.id.reward_code_edit).setText(code)
        page.findViewById<View>(R.id.reward_code_submit).performClick()
        // Waits for any toast, success or refusal, so the helper serves both cases.
        idle { ShadowToast.getLatestToast() != null }
        return page
    }

    @Test
    fun redeemingACodeAddsItsBonusCoins() {
        server.read { it.redeemCodes["SPRING25"] = RedeemCode("SPRING25", 25) }
        val before = server.userByEmail("reader@example.com")!!.premium
        // Entered in lower case, the code still redeems the upper-case one stored on the server
        // and adds its 25 coins to premium.
        val page = redeem("spring25")
        assertEquals(before + 25, server.userByEmail("reader@example.com")!!.premium)
        // On success the field is cleared; on refusal, below, it keeps what was typed.
        assertEquals("", page.findViewById<EditText>(R.id.reward_code_edit).text.toString())
    }

    @Test
    fun wrongRewardCodeIsRefused() {
        val page = redeem("NOSUCHCODE")
        // The refusal is checked in the server's request log: the last redeem request was answered
        // 404.
        assertTrue(server.requestLog.last { "redeem.exchange" in it }.endsWith(" 404"))
        assertEquals("NOSUCHCODE", page.findViewById<EditText>(R.id.reward_code_edit).text.toString())
    }

    @Test
    fun benefitsRowListsTheTasksAndReceivesADoneOne() {
        signIn(server, "benefits@example.com")
        // Records a check-in for today for this user on the server, so the check-in task already
        // counts as done when the page loads.
        server.read { s -> s.checkIns.getOrPut(s.userByEmail("benefits@example.com")!!.id) { ArrayList() } += s.today() }
        // The page asks for its list while it attaches; starting io only after setup lets it
        // listen before the answer comes.
        networkAfterScreenSetup()
        val main = accountTab()
        tapThroughWindow(main.findViewById(R.id.account_center_benefits))
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BenefitsActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(BenefitsActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The four rows are the four daily tasks; waiting on the count waits for the server's
        // answer.
        idle { adapter.data.size == 4 }
        // Nothing received yet; the four daily tasks' rewards (10 + 5 + 5 + 10) are still to get.
        fun header(id: Int) = adapter.headerLayout.findViewById<TextView>(id).text.toString()
        // Gained is 0 and 30 is still to get; the remainder text ends with a space, as the page
        // sets it.
        assertEquals(listOf("0", "30 "), listOf(header(R.id.item_header_gained), header(R.id.item_header_remainder)))
        // The check-in is done: its row, scrolled to, receives the reward.
        val row = (0 until adapter.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            // Rows are recycled, so each position is scrolled to and laid out before the visible
            // children are searched for the check-in title; firstNotNullOf stops at the first
            // match.
            idle()
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.item_benefits_title)?.text?.toString() == "Check in" }
        }
        tapThroughWindow(row)
        // Receiving the 5-coin check-in reward moves it from remaining to gained (30 - 5 = 25),
        // and the server's premium becomes 5.
        idle { header(R.id.item_header_gained) == "5" }
        assertEquals(listOf("5", "25 "), listOf(header(R.id.item_header_gained), header(R.id.item_header_remainder)))
        assertEquals(5, server.userByEmail("benefits@example.com")!!.premium)
    }

    @Test
    fun eventsRowShowsTheServersOperationAndATapFollowsItsLink() {
        // With no operation on the server, the events row is hidden.
        assertEquals(View.GONE, accountTab().findViewById<View>(R.id.account_center_act_center).visibility)
        // The operation is read only by a tab opened after it is added, hence the second
        // accountTab() below.
        server.read { it.operations[19] = listOf(mapOf("id" to 8, "title" to "Reading marathon", "url" to "hrxsapp://navigator/book/103")) }
        try {
            val main = accountTab()
            val row = main.findViewById<View>(R.id.account_center_act_center)
            // The row appears once the tab's request for operations is answered.
            idle { row.isShown }
            tapThroughWindow(row)
            idle()
            // The tap opens the operation's link as the started intent's data.
            assertEquals("hrxsapp://navigator/book/103", shadowOf(main).nextStartedActivity.dataString)
        } finally {
            server.read { it.operations.clear() }
        }
    }

    @Test
    fun unbindConfirmedAfterRotationAsksToUnbindTheTappedAccount() {
        networkAfterScreenSetup()
        // Built without an intent; the controller is kept so the activity can be recreated below.
        val page = Robolectric.buildActivity(BindActivity::class.java).setup()
        idle()
        fun bindFragment() = page.get().supportFragmentManager.fragments.filterIsInstance<BindFragment>().single()
        // Asking to unbind shows a confirm dialog under the tag "BindDialog" rather than unbinding
        // at once.
        bindFragment().viewModel.onClick(BindViewModel.TYPE_UNBIND, "facebook")
        idle()
        // Recreating the activity stands for a rotation: the fragment and its dialog are rebuilt,
        // and the tag finds the restored dialog in the new fragment's child manager.
        page.recreate()
        idle()
        val fragment = bindFragment()
        val dialog = fragment.childFragmentManager.findFragmentByTag("BindDialog") as BindConfirmDialog
        // The restored dialog must still know which account was tapped before the rotation; the
        // loading dialog then shows the server's refusal for that account.
        dialog.requireView().findViewById<View>(R.id.dialog_bind_confirm).performClick()
        idle { fragment.loadingDialog?.message?.contains("linked") == true }
        // The server has no facebook account linked to this user and says so.
        assertEquals("no facebook account is linked", fragment.loadingDialog?.message)
    }
}
