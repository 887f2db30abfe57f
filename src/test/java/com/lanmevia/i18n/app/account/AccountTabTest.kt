package com.lanmevia.i18n.app.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.accountcenter.nickname.NickNameActivity
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity
import com.lanmevia.i18n.app.ui.rewardcode.RewardCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The signed-in account tab: profile and nickname, share, and redeeming a reward code. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest : ServerTest() {

    @Before
    fun signedIn() = signIn(server)

    @Test
    fun shareFromAccountTabOffersTheAppLink() {
        val main = accountTab()
        main.findViewById<View>(R.id.account_center_share).performClick()
        idle()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http"))
    }

    @Test
    fun wrongRewardCodeIsRefused() {
        val main = accountTab()
        main.findViewById<View>(R.id.account_center_reward_code).performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RewardCodeActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(RewardCodeActivity::class.java, intent).setup().get()
        idle()
        page.findViewById<EditText>(R.id.reward_code_edit).setText("NOSUCHCODE")
        page.findViewById<View>(R.id.reward_code_submit).performClick()
        idle { server.requestLog.any { it.contains("redeem.exchange") } && ShadowToast.getLatestToast() != null }
        assertTrue(server.requestLog.any { it.contains("redeem.exchange 404") })
        assertEquals("NOSUCHCODE", page.findViewById<EditText>(R.id.reward_code_edit).text.toString())
    }
}
