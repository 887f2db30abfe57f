/*
 * Robolectric tests that drive the book detail, chapter index, tag dialog, gift dialog and top
 * fans screens against a stub server. Each test reads or edits that server through server.read,
 * acts on a screen, then polls the main looper with waitFor until the UI or the server shows the
 * result. The top-level helpers set up, in order, what the screens expect: freshStart rebuilds the
 * repository stores for the test's application, bindDownloadService gives screens a download
 * service binder, and signIn writes a server session together with the matching stored user row.
 * Tests that change a server book or its tags put it back in a finally block.
 */
package com.lanmevia.i18n.app.book

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.evbetor.app.service.NewDownloadService
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.ads.UserEntity
import com.elritix.data.database.LocalProvider
import com.evbetor.app.injection.RepositoryProvider
import com.facebook.FacebookSdk
import config.AppConfig
import com.lanmevia.i18n.app.EvbetorApp
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookTagDialog
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import com.lanmevia.i18n.app.ui.gift.RewardDialog
import com.lanmevia.i18n.app.ui.bookdetail.topfans.TopFansActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import entity.BookReward
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.Book
import stubserver.Chapter
import stubserver.StubServer
import stubserver.User

/** Idles the main looper until [done] holds or [ms] have passed (background Rx work runs meanwhile). */
internal fun waitFor(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
    // The deadline is wall-clock time, so slow background work still ends the wait. With the
    // default 5000 ms and 30 ms sleeps, there are at most about 166 rounds.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return true
        // The sleep lets worker threads such as Rx schedulers finish and post to the main looper,
        // and the next idle runs those posts.
        Thread.sleep(30)
    }
    // One last idle and check after the deadline counts a result posted during the final sleep.
    // Callers that only want a delay, such as waitFor(300), ignore the returned Boolean.
    ShadowLooper.idleMainLooper()
    return done()
}

/** Every text shown under [view]. */
internal fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString())

/**
 * Matches substrings of visible TextView texts under the decor view, so "Chapter 1" would also
 * match "Chapter 10". Only each TextView's own visibility is checked, not that of its parents.
 */
internal fun Activity.shows(text: String) = texts(window.decorView).any { it.contains(text) }

/**
 * What a fresh start of the app's process does: the analytics SDK starts from its own provider
 * (which the stand-in lacks), and the data stores are built anew for this test's application and
 * server (the static stores would otherwise keep the first test's).
 */
internal fun freshStart(app: EvbetorApp) {
    // Initializes the Facebook SDK before any repository or screen is built, so screens that call
    // into it find it ready.
    FacebookSdk.sdkInitialize(app)
    // Cleared right before init so the init call below builds stores for this test's application
    // and server.
    RepositoryProvider.initialized = false
    RepositoryProvider.init(app, AppConfig.create(app, ""))
}

/** Screens bind NewDownloadService; the host hands them the service's binder as Android would. */
internal fun bindDownloadService(app: EvbetorApp): NewDownloadService {
    // The service is created directly, outside any real binding, and its onBind(null) result is
    // the binder that screens receive. Each call makes a new instance.
    val service = Robolectric.buildService(NewDownloadService::class.java).create().get()
    // Registers that binder for NewDownloadService's component name on the shadow application, so
    // a screen's bindService call connects to this instance.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewDownloadService::class.java), service.onBind(null))
    return service
}

/** Runs [block] on a worker thread, as the app does its database work, and returns its result. */
internal fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

/**
 * A reader who signed in on an earlier run: the server's account and session, and the device's
 * stored user row with that token, as the app keeps them.
 */
internal fun signIn(server: StubServer, coins: Int = 0): User {
    // The email uses nextId, so repeated calls in one test make distinct users, and the coins are
    // set on the server account before its session token is taken.
    val (user, token) = server.read { s ->
        val u = s.createUser("reader${s.nextId()}@example.com")
        u.coin = coins
        u to s.signIn(u).token
    }
    // The row is written off the main thread through LocalProvider on the core store's database.
    // It carries the same id, nick, email, coins and token as the server account, so the app's
    // stored account and balance match the server's.
    offMain { LocalProvider(RepositoryProvider.coreStore.database.holder).saveUser(
        UserEntity(user.id, user.nick, "", "", user.email, 1, 0L, 0, 0L, 0L, coins, 0, 0, false, false, 1, token,
            System.currentTimeMillis(), 0, 0, false)
    ) }
    // Waits until the repository reports this user's id. The result is not asserted, so a timeout
    // shows up only in the test's later checks.
    waitFor { RepositoryProvider.userId() == user.id }
    return user
}

/** Book detail, its chapter index, and the gifts and top fans of a book, from a store link. */
@RunWith(RobolectricTestRunner::class)
class BookDetailTest : ServerTest() {

    /**
     * Runs before every test, so each test's screens use stores built for its own application.
     */
    @Before
    fun start() = freshStart(app())

    /**
     * Opens the screen as a store link does, with the navigation action and a hrxsapp URI whose
     * last segment is the book id. setup() runs the activity through create, start and resume.
     */
    private fun openDetail(id: Int): BookDetailActivity {
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("hrxsapp://navigator/book/$id"))
        return Robolectric.buildActivity(BookDetailActivity::class.java, link).setup().get()
    }

    @Test
    fun detailShowsBookAndAddsItToShelf() {
        val a = openDetail(101)
        // The title and then the first chapter name are awaited in turn, each with a longer limit
        // than the 5000 ms default.
        assertTrue(waitFor(15000) { a.shows("The Lantern Keeper") })
        assertTrue(waitFor(10000) { a.shows("Chapter 1: The Last Lantern") })
        // The tag adapter holds book 101's tags in the server's order.
        assertEquals(listOf("magic", "adventure", "coming of age"), a.tagAdapter.data)
        tapThroughWindow(a.findViewById(R.id.book_detail_add))
        // The label change shows that the add has finished, and only after that is the shelf read.
        assertTrue(waitFor { a.findViewById<TextView>(R.id.book_detail_add_text).text.toString() == a.getString(R.string.detail_already_detail) })
        // blockingFirst takes the shelf's first emission on a worker thread. The list being
        // exactly [101] relies on freshStart leaving no other books on the shelf.
        val shelf = offMain { RepositoryProvider.provideBookRepository().getBookLibrary().blockingFirst() }
        assertEquals(listOf(101), shelf.map { it.extension.bookId })
    }

    @Test
    fun linkWithABookIdTooLongForAnIntOpensTheScreen() {
        // 12345678901 is larger than Int.MAX_VALUE (2147483647). The test only requires that the
        // activity is not finishing after setup.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("hrxsapp://navigator/book/12345678901"))
        assertFalse(Robolectric.buildActivity(BookDetailActivity::class.java, link).setup().get().isFinishing)
    }

    @Test
    fun bookWithAPercentSignInItsNameIsShared() {
        // Adds book 9101, copied from book 101's author, intro, section and genre, with no tags
        // and one free chapter, so that a '%' is in the name that gets shared.
        server.read { s ->
            val b = s.books[101]!!
            s.books[9101] = Book(9101, "100% Lanterns", b.authorId, b.authorName, b.intro, b.sectionId, b.genre, mutableListOf(), 1, b.createTime,
                arrayListOf(Chapter(9101001, 9101, 1, "Chapter 1", "Text.", false, 0, b.createTime)))
        }
        try {
            val a = openDetail(9101)
            assertTrue(waitFor(15000) { a.shows("100% Lanterns") })
            tapThroughWindow(a.findViewById(R.id.share_top))
            // Sharing starts a chooser, and the intent it wraps must carry text that contains the
            // name with its '%' intact.
            val open = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, open?.action)
            assertTrue(open.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("100% Lanterns"))
        } finally {
            // Removes book 9101 even when an assertion above fails.
            server.read { s -> s.books.remove(9101) }
        }
    }

    @Test
    fun indexListsChaptersAndOpensOne() {
        // The index screen binds the download service, so sign-in and the binder are set up before
        // it opens.
        signIn(server)
        bindDownloadService(app())
        val a = Robolectric.buildActivity(BookIndexActivity::class.java,
            Intent().putExtra("book_id", 102)).setup().get()
        val list = a.findViewById<ListView>(R.id.book_index_list)
        // Book 102 is expected to list five chapters. Position 2 is the third row, so the reader
        // must open chapter 102003.
        assertTrue(waitFor { list.adapter.count == 5 })
        // performItemClick with a null view and id 0 calls the list's item-click listener directly
        // for position 2.
        list.performItemClick(null, 2, 0)
        val open = shadowOf(a).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, open.component?.className)
        assertEquals(102, open.getIntExtra("book_id", 0))
        assertEquals(102003, open.getIntExtra("chapter_id", 0))
    }

    /** The spinner's pull ends in a view animation, which a phone runs as it draws the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedOutIndexLoadsWhenPulled() {
        // Real animations and draw traversals are global shadow settings, so the finally block
        // turns both off again for later tests.
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
        try {
            bindDownloadService(app())
            val a = Robolectric.buildActivity(BookIndexActivity::class.java, Intent().putExtra("book_id", 102)).setup().get()
            val list = a.findViewById<ListView>(R.id.book_index_list)
            // Signed out, the first load ends with refreshing stopped and no rows.
            assertTrue(waitFor { !a.refreshLayout.isRefreshing })
            assertEquals(0, list.adapter.count)
            // A finger pulls the list down from its top.
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            // The finger lands at the list's horizontal centre, 10 px below its top.
            val (x, y) = at[0] + list.width / 2f to at[1] + 10f
            val t = SystemClock.uptimeMillis()
            val root = list.rootView
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            // Eight moves of 40 px, 20 ms apart, pull the list 320 px, which matches the up event
            // at y + 320 after 180 ms.
            for (i in 1..8) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, x, y + 320f, 0))
            // Each round idles the looper an extra 50 ms so animation frames advance, until the
            // reload lists the five chapters.
            assertTrue(waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); list.adapter.count == 5 })
        } finally {
            ShadowView.setUseRealViewAnimations(false)
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    @Test
    fun tagAddedThroughTheDialogShowsOnTheReopenedDetail() {
        signIn(server)
        // A book with no tags offers to add one.
        val tags = server.read { s -> s.books[202]!!.tags.toList().also { s.books[202]!!.tags.clear() } }
        try {
            val a = openDetail(202)
            val add = a.findViewById<View>(R.id.ic_detail_tag_add_view)
            // Both the title and the add view must show, because tapThroughWindow asserts that its
            // view is shown with a non-zero size.
            assertTrue(waitFor(15000) { a.shows("The Quiet House on Wren Street") && add.isShown })
            tapThroughWindow(add)
            // A short wait lets the dialog appear before it is taken as the latest dialog.
            waitFor(300)
            val dialog = ShadowDialog.getLatestDialog() as BookTagDialog
            dialog.findViewById<EditText>(R.id.book_tag_edit_input).setText("sea salt")
            tapThroughWindow(dialog.findViewById(R.id.book_tag_edit_submit))
            // The dialog closing marks the submit as done. The second openDetail then loads the
            // tags again and must show only "sea salt".
            assertTrue(waitFor { !dialog.isShowing })
            val again = openDetail(202)
            assertTrue(waitFor(15000) { again.tagAdapter.data == listOf("sea salt") && again.tagsList.isShown })
        } finally {
            // Restores the original tags in the same list object.
            server.read { s -> s.books[202]!!.tags.run { clear(); addAll(tags) } }
        }
    }

    @Test
    fun giftFromDetailGoesToTopFans() {
        // Starts with 120 coins, so after the first paid gift of 50 the server balance must be 70
        // (120 - 50).
        val user = signIn(server, coins = 120)
        val a = openDetail(201)
        assertTrue(waitFor(15000) { a.shows(a.getString(R.string.gifts_no_received)) && a.shows("Letters to the Lighthouse") })
        tapThroughWindow(a.findViewById(R.id.book_detail_send_gift))
        waitFor(500)
        // RewardDialog is a fragment; single() fails if the tap opened none or more than one.
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<RewardDialog>().single()
        // Once the dialog has read the balance it offers to send the first paid gift (50).
        assertTrue(waitFor { dialog.mBinding.dialogRewardCommit.text.toString() == a.getString(R.string.gift_dialog_send) })
        // Clicks the send button directly, without a touch through the window.
        dialog.mBinding.dialogRewardCommit.performClick()
        assertTrue(waitFor { a.shows(a.getString(R.string.gifts_received)) })
        assertEquals(70, server.read { it.users[user.id]!!.coin })
        // The fans list: the reader is now the book's first fan.
        networkAfterScreenSetup()
        // The detail screen may have started other activities earlier, so the next line searches
        // the started intents.
        tapThroughWindow(a.findViewById(R.id.item_fans_list))
        // Pops started intents until one targets TopFansActivity. The sequence stops at the first
        // null, so first() throws if none matches.
        val open = generateSequence { shadowOf(a).nextStartedActivity }.first { it.component?.className == TopFansActivity::class.java.name }
        val fans = Robolectric.buildActivity(TopFansActivity::class.java, open).setup().get()
        val list = fans.findViewById<RecyclerView>(R.id.gift_list_rv)
        // The list's rows are cast to BookReward, and their user ids must be exactly [user.id].
        assertTrue(waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as BookReward).userId } == listOf(user.id) })
    }
}
