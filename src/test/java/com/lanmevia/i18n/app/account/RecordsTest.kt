/*
 * Robolectric tests of the account's record screens, all signed in by the `@Before` method.
 * `openAccountManager` taps the account manager entry on the account tab and captures the intent
 * it started. It then builds `MyAccountActivity` from that intent, and the subscription and reward
 * records are opened from there. Records are seeded as `Ledger` entries inside `server.read`.
 * Chapter record cases build `RecordActivity` directly with `recordType` 3 and a book id. They
 * check that a batch row opens its `BatchSubscribeLogFragment`, that the log refills after a
 * back-stack round trip, and that a retry after a timed-out page lists each purchase once.
 */
package com.lanmevia.i18n.app.account

import android.content.Intent
import app.model.CostDetail
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.BatchSubscribeLogFragment
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.lanmevia.i18n.app.ui.accountmanager.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.lanmevia.i18n.app.book.waitFor
import stubserver.Ledger

/** The account's records, from the account tab's account manager: subscriptions and rewards. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest : ServerTest() {

    @Before
    fun signedIn() = signIn(server)

    /**
     * Returns the account manager built from the intent that the tap started, after asserting that
     * this intent targets `MyAccountActivity`.
     */
    private fun openAccountManager(): MyAccountActivity {
        val main = accountTab()
        tapThroughWindow(main.findViewById(R.id.account_center_account_manager))
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
    }

    @Test
    fun subscriptionRecordListsBooksBought() {
        val user = server.userByEmail("reader@example.com")!!
        val book = server.read { it.books.values.first() }
        // A chapter purchase of -30 with reason "chapter" for the first chapter of the server's
        // first book.
        server.read { it.ledger += Ledger(it.nextId(), user.id, -30, 0, "chapter", book.id, book.chapters.first().id, it.now()) }
        val page = open<SubscribeRecordActivity>(openAccountManager(), R.id.account_manager_subscribe_record)
        val list = page.findViewById<RecyclerView>(R.id.payment_list)
        idle { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The subscription row is titled with the book's name, not the chapter's.
        assertEquals(book.name, list.getChildAt(0).findViewById<TextView>(R.id.item_subscribe_record_title).text.toString())
    }

    @Test
    fun rewardRecordListsGiftsSent() {
        val user = server.userByEmail("reader@example.com")!!
        val book = server.read { it.books.values.first() }
        server.read { it.ledger += Ledger(it.nextId(), user.id, -100, 0, "reward", book.id, 0, it.now()) }
        val page = open<RecordActivity>(openAccountManager(), R.id.account_manager_reward_log)
        val list = page.findViewById<RecyclerView>(R.id.record_list)
        // More than one item, because a month header precedes the gift row.
        idle { list.adapter!!.itemCount > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // A month header, then the gift.
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.item_record_detail_name).text.contains(book.name))
    }

    @Test
    fun rewardRecordWithNoRewardsShowsEmptyState() {
        val id = server.userByEmail("reader@example.com")!!.id
        // Only the reader's reward entries are removed; other ledger rows stay, so the empty state
        // depends on the reason filter.
        server.read { s -> s.ledger.removeAll { it.userId == id && it.reason == "reward" } }
        val page = open<RecordActivity>(openAccountManager(), R.id.account_manager_reward_log)
        assertEquals(page.getString(R.string.title_expense_log), page.supportActionBar!!.title)
        val status = page.findViewById<NewStatusLayout>(R.id.record_status)
        idle { status.state == NewStatusLayout.State.EMPTY }
        assertEquals(NewStatusLayout.State.EMPTY, status.state)
    }

    @Test
    fun aBatchPurchaseRowOpensTheChaptersItBought() {
        val user = server.userByEmail("reader@example.com")!!
        val book = server.read { it.books.values.first() }
        server.read { s ->
            val batch = s.nextId()
            book.chapters.take(3).forEach { s.ledger += Ledger(s.nextId(), user.id, -30, 0, "chapter", book.id, it.id, s.now(), batch) }
        }
        networkAfterScreenSetup()
        // The chapter records of the book, as the subscription record's row opens them.
        val intent = Intent(app(), RecordActivity::class.java).putExtra("recordType", 3).putExtra("bookId", book.id.toString())
        val page = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.record_list)
        idle { list.adapter!!.itemCount > 1 }
        // A month header, then the batch purchase.
        tapThroughWindow(list.getChildAt(1))
        // The batch log list exists only after the tap, so the safe casts let the wait run while
        // it is still missing.
        idle { (page.findViewById<RecyclerView>(R.id.batch_log_list)?.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 3 }
        assertEquals(3, (page.findViewById<RecyclerView>(R.id.batch_log_list).adapter as BaseQuickAdapter<*, *>).data.size)
    }

    @Test
    fun aBatchLogBackFromTheBackStackListsItsChaptersAgain() {
        val user = server.userByEmail("reader@example.com")!!
        val book = server.read { it.books.values.first() }
        server.read { s ->
            val batch = s.nextId()
            book.chapters.take(3).forEach { s.ledger += Ledger(s.nextId(), user.id, -30, 0, "chapter", book.id, it.id, s.now(), batch) }
        }
        networkAfterScreenSetup()
        val intent = Intent(app(), RecordActivity::class.java).putExtra("recordType", 3).putExtra("bookId", book.id.toString())
        val page = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.record_list)
        idle { list.adapter!!.itemCount > 1 }
        tapThroughWindow(list.getChildAt(1))
        val fragments = page.supportFragmentManager
        // Waits until exactly one `BatchSubscribeLogFragment` is present and its adapter has the
        // three chapters.
        idle { fragments.fragments.filterIsInstance<BatchSubscribeLogFragment>().singleOrNull()?.mAdapter?.data?.size == 3 }
        val log = fragments.fragments.filterIsInstance<BatchSubscribeLogFragment>().single()
        // Another screen over the log, then Back: the log's view is made anew.
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        idle()
        fragments.popBackStack()
        // A non-null `view` shows the fragment's view was recreated; its adapter must then be
        // refilled with the same three rows.
        idle { log.view != null && log.mAdapter.data.size == 3 }
        assertEquals(3, log.mAdapter.data.size)
    }

    @Test
    fun retryingChapterRecordsAfterAFailedNextPageListsThemOnce() {
        val user = server.userByEmail("reader@example.com")!!
        val book = server.read { it.books.values.first() }
        // 16 purchases fill the first page; the next one is asked for at the list's end.
        server.read { s -> repeat(16) { s.ledger += Ledger(s.nextId(), user.id, -30, 0, "chapter", book.id, book.chapters[it % book.chapters.size].id, s.now()) } }
        networkAfterScreenSetup()
        val intent = Intent(app(), RecordActivity::class.java).putExtra("recordType", 3).putExtra("bookId", book.id.toString())
        val page = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.record_list)
        // Read at each call, this takes the ids of the `CostDetail` payloads in the adapter;
        // header rows have other payloads and are dropped.
        val ids = { (list.adapter as BaseQuickAdapter<*, *>).data.mapNotNull { ((it as RecordViewModel.Record).t as? CostDetail)?.id } }
        idle { ids().size >= 16 }
        // The next page gets no answer in time (the server is held past the client's 10 s read timeout).
        val held = Thread { server.read { Thread.sleep(12_000) } }.apply { start() }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val status = page.findViewById<NewStatusLayout>(R.id.record_status)
        // The 15 s limit covers the 12 s hold plus the client's timeout.
        waitFor(15_000) { status.state == NewStatusLayout.State.ERROR }
        // Joining frees the server before the retry, so the retry gets an answer.
        held.join()
        status.findViewById<View>(R.id.state_error_retry).performClick()
        waitFor { status.state == NewStatusLayout.State.CONTENT }
        // A fixed pause lets any late answer to the failed request arrive, which would add
        // duplicate rows before the check.
        waitFor(2000)
        // The purchases, each once.
        assertTrue(ids().size >= 16)
        // Equal to its `distinct()` only if no purchase id appears twice.
        assertEquals(ids().distinct(), ids())
    }
}
