/*
 * Covers the shelf and read-log pages of the bookshelf tab, with the local book repository and the
 * stub server seeded before the screen opens. openShelf launches MainActivity on the bookshelf tab
 * and returns its BookshelfFragment. manage opens the edit mode through the manager button and its
 * popup, and the later steps then reach into the child ShelfFragment or ReadLogFragment and their
 * adapters. Several tests sign in first so that cloud shelf and history entries written into the
 * server reach the device. Signing in and seeding the server must come before the screen or the
 * pull that reads them.
 */
package com.lanmevia.i18n.app.book

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.database.find
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfFragment
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.bookshelf.shelfViewPager
import com.lanmevia.i18n.app.ui.bookshelf.shelf.ShelfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.ReadLogItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.ui.user.readlog.BookHistoryActivity
import stubserver.ReadLog
import api.ChapterApi
import stubserver.ShelfEntry

/** The shelf tab of the main screen (its books, editing and removing them, the empty shelf, cloud sync) and the read log. */
@RunWith(RobolectricTestRunner::class)
class ShelfTest : ServerTest() {

    @Before
    fun start() = freshStart(app())

    /**
     * The fixed one-second wait comes before the fragment lookup, so the tab's fragment is
     * attached under the "bookshelf" tag by then.
     */
    private fun openShelf(): Pair<MainActivity, BookshelfFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME").putExtra("tab", "bookshelf")).setup().get()
        waitFor(1000)
        return main to main.supportFragmentManager.findFragmentByTag("bookshelf") as BookshelfFragment
    }

    /**
     * Edit mode takes two taps: the tab's manager button, then the manager entry of the shelf
     * popup it shows.
     */
    private fun BookshelfFragment.manage() {
        requireView().findViewById<View>(R.id.bookshelf_manager).performClick()
        (mShelfPopupView.popupWindow as PopupWindow).contentView.findViewById<View>(R.id.popup_book_shelf_manager).performClick()
    }

    @Test
    fun shelfListsBooksAndRemovesThem() {
        val repo = RepositoryProvider.provideBookRepository()
        // Books the reader looked at (so the device holds them) and put on the shelf.
        offMain { for (id in listOf(101, 202)) { repo.getBook(id, true).blockingGet(); repo.addToLibrary(id) } }
        val (main, shelf) = openShelf()
        // Shelved books are only known once their titles appear, so the titles are polled.
        assertTrue(waitFor { main.shows("The Lantern Keeper") && main.shows("The Quiet House on Wren Street") })
        shelf.manage()
        main.findViewById<View>(R.id.shelf_edit_select_all).performClick()
        // The shelf page is the single ShelfFragment child of the bookshelf fragment.
        val list = shelf.childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        list.binding!!.delete.performClick()
        // Deletion is checked in two places: the repository's library must be empty, and the
        // adapter may keep only recommendation rows, which sit beside shelved books in the same
        // list.
        assertTrue(waitFor { offMain { repo.getBookLibrary().blockingFirst().isEmpty() } })
        assertTrue(waitFor { list.mAdapter.data.none { !it.isRecommend } })
    }

    @Test
    fun longPressedBookOffersItsActions() {
        val repo = RepositoryProvider.provideBookRepository()
        offMain { for (id in listOf(101, 202)) { repo.getBook(id, true).blockingGet(); repo.addToLibrary(id) } }
        val (main, shelf) = openShelf()
        val list = shelf.childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        // Only non-recommend rows count, so this waits for exactly the two shelved books.
        assertTrue(waitFor { list.mAdapter.data.count { !it.isRecommend } == 2 })
        // Each book: a finger holds its row, then taps the catalog action (the first) or the detail one.
        for ((position, catalog) in listOf(0 to true, 1 to false)) {
            val row = list.binding!!.shelfList.getChildAt(position)
            val id = list.mAdapter.data[position].extension!!.book.id
            // The touch goes to the row's centre in window coordinates, because it is dispatched
            // to the window's decor view.
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val t = SystemClock.uptimeMillis()
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
            // Holding for 700 ms is longer than the platform's long-press timeout, so the press
            // opens the book info dialog instead of counting as a tap.
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
            // The UP event keeps the DOWN's start time t and has event time t + 700, so the two
            // form one gesture.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
            val dialog = ShadowDialog.getLatestDialog() as BookInfoDialog
            // The fixed 300 ms wait comes before the dialog's buttons are tapped.
            waitFor(300)
            tapThroughWindow(if (catalog) dialog.mBinding.actionBookCatelog else dialog.mBinding.actionBookDetail)
            assertTrue(waitFor { !dialog.isShowing })
            val open = shadowOf(main).nextStartedActivity
            // The two screens take the id differently: the catalog gets book_id as an Int, the
            // detail page as a String.
            if (catalog) {
                assertEquals(BookIndexActivity::class.java.name, open.component?.className)
                assertEquals(id, open.getIntExtra("book_id", 0))
            } else {
                assertEquals(BookDetailActivity::class.java.name, open.component?.className)
                assertEquals(id.toString(), open.getStringExtra("book_id"))
            }
        }
    }

    @Test
    fun emptyShelfRefusesEditing() {
        // Nothing is shelved here, so the shelf is empty when edit mode is requested.
        val (_, shelf) = openShelf()
        shelf.manage()
        assertEquals(shelf.getString(R.string.book_shelf_empty_manager_hint), ShadowToast.getTextOfLatestToast())
        // Besides the hint toast, the edit state must stay off.
        assertFalse(shelf.mShelfEditStatusViewModel.editMode)
    }

    @Test
    fun signedInShelfIsPulledFromCloud() {
        val user = signIn(server)
        // Book 102 is shelved only on the server, so its title can appear only through the cloud
        // pull.
        server.read { it.shelf(user.id)[102] = ShelfEntry(102, it.now()) }
        val (main, _) = openShelf()
        // The cloud sync gets up to 8000 in waitFor's timeout before the title must show.
        assertTrue(waitFor(8000) { main.shows("Signal from Kepler Station") })
    }

    @Test
    fun bookReadBeforeIsShelvedAtTheTimeItIsAdded() {
        val user = signIn(server)
        server.read { it.historyOf(user.id)[201] = ReadLog(201, 201002, "Chapter 2", 0, it.now()) }
        val repo = RepositoryProvider.provideBookRepository()
        // The start time is taken in seconds to match the units favTime is compared in.
        val before = System.currentTimeMillis() / 1000
        // The book is on the device from the history pull, then added from its detail page.
        val library = RepositoryProvider.coreStore.database.holder.appDatabase.libraryDao()
        // History pull, fetch and shelving run in that order inside one offMain block, and the
        // library row for this user and book must then exist.
        val shelved = offMain { ChapterApi.getCloudHistory(repo, ""); repo.getBook(201, true).blockingGet(); repo.addToLibrary(201); library.find(user.id, 201)!! }
        assertTrue(shelved.favorite)
        // A favTime at or after the start shows the shelving time was used, not the older time of
        // the history entry.
        assertTrue(shelved.favTime >= before)
    }

    @Test
    fun deletedHistoryEntryLeavesTheList() {
        val user = signIn(server)
        server.read { it.historyOf(user.id)[201] = ReadLog(201, 201002, "Chapter 2", 0, it.now()) }
        val repo = RepositoryProvider.provideBookRepository()
        // The history pull the Library's history page starts (its worker's own steps).
        offMain { ChapterApi.getCloudHistory(repo, ""); repo.getBook(201, true).blockingGet() }
        val (main, shelf) = openShelf()
        // Page index 1 of the shelf's pager holds the read log.
        shelf.binding!!.shelfViewPager.currentItem = 1
        val log = shelf.childFragmentManager.fragments.filterIsInstance<ReadLogFragment>().single()
        assertTrue(waitFor { log.adapter.data.any { it.detail?.book?.id == 201 } })
        // The same manager button shows the history popup while the read log is the current page.
        shelf.requireView().findViewById<View>(R.id.bookshelf_manager).performClick()
        (shelf.mHistoryPopupView.popupWindow as PopupWindow).contentView.findViewById<View>(R.id.popup_book_history_manager).performClick()
        main.findViewById<View>(R.id.shelf_edit_select_all).performClick()
        log.binding!!.deleteButton.performClick()
        assertTrue(waitFor { log.adapter.data.none { it.detail?.book?.id == 201 } })
    }

    /** The read log of the account tab. */
    @Test
    fun readLogListsTheCloudHistory() {
        val user = signIn(server)
        server.read {
            // Book 101 is stamped 60_000 earlier than book 102, which sets the expected order.
            it.historyOf(user.id)[101] = ReadLog(101, 101002, "Chapter 2", 0, it.now() - 60_000)
            it.historyOf(user.id)[102] = ReadLog(102, 102003, "Chapter 3", 0, it.now())
        }
        val a = Robolectric.buildActivity(BookHistoryActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.book_history_list)
        // Rows are reduced to their book ids so the order can be compared as a list.
        fun rows() = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ReadLogItem).bookId }
        assertTrue(waitFor { rows().isNotEmpty() })
        // Newest first; the list's end binds its load-more row, and the last page asks for no more.
        waitFor(2000)
        // The newer entry, 102, must come before 101.
        assertEquals(listOf(102, 101), rows())
    }

    @Test
    fun readLogThatFailsToLoadShowsTheErrorState() {
        // Signed out, the server refuses the read log.
        val a = Robolectric.buildActivity(BookHistoryActivity::class.java).setup().get()
        // The error state shows on the history activity's own status layout.
        val status = a.findViewById<NewStatusLayout>(R.id.book_history_status)
        assertTrue(waitFor { status.state == NewStatusLayout.State.ERROR })
    }
}
