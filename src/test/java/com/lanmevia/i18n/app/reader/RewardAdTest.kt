/*
 * Signs in through the email code flow against the stub server and opens ReaderActivity at chapter
 * 202005 of book 202. It then turns pages until the chapter has none left. Next it taps the centre
 * of the gift drawable, picks the first reward item in RewardDialog and commits. With no ad to
 * show, the commit button must end disabled and no activity may have been started. idle matches
 * the ReaderTest helper; tap here sends only the touch pair, and the turning loop draws the frames
 * itself.
 */
package com.lanmevia.i18n.app.reader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.gift.RewardDialog
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The gift button at a chapter's end offers a reward ad; with no ad to show, none is shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardAdTest : ServerTest() {
    /**
     * Waits real time, advancing the looper 50 ms and sleeping 50 ms on each pass.
     */
    private fun idle(ms: Long = 2500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun rewardAdWithNoAdShowsNone() {
        val email = "gift@example.com"
        // A login code is requested for the email, then read back from the stub server to sign in;
        // blockingGet makes each step finish before the next begins.
        RepositoryProvider.coreStore.network.api.sendEmailLoginCode(email, "login", null).blockingGet()
        RepositoryProvider.provideAuthRepository().loginWithEmailCode(3, email, server.emailCode(email)!!).blockingGet()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 202).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 202005)).setup().get()
        idle()
        val page = reader.mPageView
        val chapter = page.currentChapter!!
        // Turn to the chapter's last page, where the gift button is drawn.
        val root = reader.window.decorView
        // The bitmap only gives draw a surface to paint the turning frames on.
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.RGB_565))
        // Each pass taps the right side and draws twelve frames, so the turn completes before
        // hasNextPage is asked again.
        while (chapter.hasNextPage()) {
            tap(page, page.width * 0.9f, page.height * 0.5f)
            repeat(12) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(frame) }
        }
        // The gift is read off the last page just drawn; its bounds are used directly as
        // coordinates for tap on the page view.
        val gift = chapter.giftDrawable!!.bounds
        tap(page, gift.exactCenterX(), gift.exactCenterY())
        idle()
        val dialog = reader.supportFragmentManager.findFragmentByTag("RewardDialog") as RewardDialog
        val list: RecyclerView = dialog.mBinding.dialogRewardRv
        // The first child of the reward list is the item picked, so the list must already be laid
        // out.
        list.getChildAt(0).findViewById<View>(R.id.item_reward_view).performClick()
        dialog.mBinding.dialogRewardCommit.performClick()
        idle(500)
        // A disabled commit is the sign that the request ended with no ad to show.
        assertFalse(dialog.mBinding.dialogRewardCommit.isEnabled)
        // null means nothing was launched, neither an ad screen nor any other activity.
        assertNull(shadowOf(reader).nextStartedActivity)
    }
}
