package com.lanmevia.i18n.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.facebook.internal.FacebookInitProvider
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.account.email.EmailState
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.authorization.LoginExpiredAlertActivity
import com.lanmevia.i18n.app.ui.message.MessageActivity
import com.lanmevia.i18n.app.wxapi.WXEntryActivity
import com.evbetor.app.widget.LoadingDialog
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lanmevia.i18n.app.ui.MainActivity
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.qiyukf.unicorn.api.Unicorn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/** Signing in by an e-mailed code from the account tab, a wrong code, and a session that expires. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : ServerTest() {

    /** From the signed-out account tab to the e-mail code page, the code sent to [email]. */
    private fun openCodePage(email: String): BindOrLoginEmailActivity {
        val main = accountTab()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.account_center_header_login).visibility)
        tapThroughWindow(main.findViewById(R.id.account_center_login_email))
        idle()
        val loginIntent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        tapThroughWindow(login.findViewById(R.id.login_email))
        idle()
        val emailIntent = shadowOf(login).nextStartedActivityForResult.intent
        assertEquals(BindOrLoginEmailActivity::class.java.name, emailIntent.component?.className)
        val page = Robolectric.buildActivity(BindOrLoginEmailActivity::class.java, emailIntent).setup().get()
        page.findViewById<EditText>(R.id.edit_email).setText(email)
        tapThroughWindow(page.findViewById(R.id.btn_send_code))
        idle { page.mViewModel.stateLiveData.value == EmailState.VERIFY_CODE }
        return page
    }

    @Test
    fun signInByEmailCodeFromAccountTab() {
        val page = openCodePage("reader@example.com")
        page.findViewById<EditText>(R.id.edit_email_code).setText(server.emailCode("reader@example.com"))
        idle { RepositoryProvider.isLogin() }
        assertEquals(server.userByEmail("reader@example.com")!!.id, RepositoryProvider.getUserId())
        // Back on the account tab, the signed-in header shows.
        assertEquals(View.VISIBLE, accountTab().findViewById<View>(R.id.account_center_header).visibility)
    }

    @Test
    fun signInPageWeChatButtonStartsTheWeChatSignIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }
        tapThroughWindow(login.findViewById(R.id.login_wechat))
        idle()
        val wechat = shadowOf(login).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, wechat.component?.className)
        assertTrue(wechat.getBooleanExtra("login", false))
        assertTrue((ShadowDialog.getLatestDialog() as LoadingDialog).isShowing)
    }

    @Test
    fun signInBroadcastReachesTheAppsReceiver() {
        // The SDK's start-up provider, which a phone creates with the app.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val page = openCodePage("receiver@example.com")
        page.findViewById<EditText>(R.id.edit_email_code).setText(server.emailCode("receiver@example.com"))
        idle { RepositoryProvider.isLogin() }
        val id = server.userByEmail("receiver@example.com")!!.id.toString()
        // The receiver registered at start hands the signed-in user to customer service.
        idle { Unicorn.getUserInfo()?.userId == id }
        assertEquals(id, Unicorn.getUserInfo()?.userId)
    }

    @Test
    fun customerServiceDataKeepsANicknameWithAQuote() {
        val user = server.read { it.createUser("quote@example.com").apply { nick = "Jo \"JJ\" Smith" } }
        signIn(server, "quote@example.com")
        CommonUtils.sendUserLoginBroadcast(app())
        idle { Unicorn.getUserInfo()?.userId == user.id.toString() }
        assertEquals(user.nick, JSONArray(Unicorn.getUserInfo()!!.data).getJSONObject(0).getString("value"))
    }

    @Test
    fun loginHistoryListsTheAccountsSignedInHere() {
        signIn(server, "first@example.com")
        signIn(server, "second@example.com")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The disk answers at once: the query is done before the step that opens the dialog ends.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> Thread(task).apply { start(); join() } } }
        tapThroughWindow(login.findViewById(R.id.login_history))
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.login_history_list)
        idle { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun wrongCodeIsRefused() {
        val page = openCodePage("reader@example.com")
        val wrong = if (server.emailCode("reader@example.com") == "1111") "2222" else "1111"
        page.findViewById<EditText>(R.id.edit_email_code).setText(wrong)
        idle { ShadowToast.getTextOfLatestToast() != page.getString(R.string.email_send_code_success) }
        assertFalse(page.isFinishing)
        assertFalse(RepositoryProvider.isLogin())
        assertNotEquals(page.getString(R.string.email_send_code_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutAccountTabSendsEntriesToSignIn() {
        val main = accountTab()
        main.findViewById<View>(R.id.account_center_message).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun expiredSessionSignsOutAndLeadsBackToSignIn() {
        signIn(server)
        server.read { it.sessions.clear() }
        // The account tab reloads the user; the server answers that the session expired.
        accountTab()
        val app = shadowOf(app())
        idle { app.peekNextStartedActivity()?.component?.className == LoginExpiredAlertActivity::class.java.name }
        val alertIntent = app.nextStartedActivity
        assertEquals(LoginExpiredAlertActivity::class.java.name, alertIntent.component?.className)
        idle { !RepositoryProvider.isLogin() }
        assertFalse(RepositoryProvider.isLogin())

        val alert = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, alertIntent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(alert).nextStartedActivityForResult.intent.component?.className)
    }
}

/** Idles the main looper while the app's background work (requests, database) comes back. */
fun idle(until: () -> Boolean = { false }) {
    for (i in 0 until 60) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (until()) return
        Thread.sleep(25)
    }
}

/**
 * Taps [view] as a finger does: its page scrolled to bring it on screen, down and up on its window's
 * decor view at the view's centre (or at the fractions [fx], [fy] of its width and height).
 */
fun tapThroughWindow(view: View, fx: Float = 0.5f, fy: Float = 0.5f) {
    assertTrue("no visible form to tap: $view", view.isShown && view.width > 0 && view.height > 0)
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    ShadowLooper.idleMainLooper()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width * fx
    val y = at[1] + view.height * fy
    assertTrue("out of the window: $view", x < view.rootView.width && y < view.rootView.height)
    val t = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}

/** Signs [email] in through the app's own e-mail sign-in (the code read from the server's mail). */
fun signIn(server: StubServer, email: String = "reader@example.com") {
    val auth = RepositoryProvider.provideAuthRepository()
    auth.sendNoLoginCode(email, "login").blockingGet()
    auth.loginWithEmailCode(0, email, server.emailCode(email)!!).blockingGet()
    idle { RepositoryProvider.isLogin() }
}

/** The main screen opened on its account tab. */
fun accountTab(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME").putExtra("tab", "user")).setup().get()
        .also { idle() }

/** Taps [id] on [from] through the window and opens the activity that starts, which must be a [T]. */
internal inline fun <reified T : Activity> open(from: Activity, id: Int): T {
    tapThroughWindow(from.findViewById(id))
    idle()
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
}

