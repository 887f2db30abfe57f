/*
 * Robolectric tests of the message centre and the system notifications screen, with every case
 * signed in by the `@Before` method. Message centre cases reach `MessageActivity` from the account
 * tab and seed the reader's messages through `server.read`. They then check the order of rows,
 * paging of 20 rows followed by the rest, the load-more listener and the empty state. Notification
 * cases build `NotificationActivity` directly with type 1, or go through the `UriRouter` link,
 * where row 0 is the heading. They check the unread hints, that a tap marks a message read and
 * follows its link, read-all, and that a refused batch read leaves nothing for RxJava's global
 * error handler.
 */
package com.lanmevia.i18n.app.account

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.message.LoadMoreScrollListener
import com.lanmevia.i18n.app.ui.message.MessageActivity
import com.lanmevia.i18n.app.ui.message.MessageListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Message
import android.widget.TextView
import app.navigation.UriRouter
import com.lanmevia.i18n.app.ui.message.NotificationActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue

/** The message centre, opened from the account tab. */
@RunWith(RobolectricTestRunner::class)
class MessageTest : ServerTest() {

    @Before
    fun signedIn() = signIn(server)

    private fun openMessageCentre() = open<MessageActivity>(accountTab(), R.id.account_center_message)

    @Test
    fun messageCentreListsTheUsersMessages() {
        val id = server.userByEmail("reader@example.com")!!.id
        server.read { it.message(id, 1, "Chapter 12 is out", "A book on your shelf has a new chapter.") }
        // Counted after seeding, so it includes any messages the server already held for this
        // user; the adapter must show all of them, not just the new one.
        val count = server.read { s -> s.messages.count { it.userId == id } }
        val page = openMessageCentre()
        val list = page.findViewById<RecyclerView>(R.id.message_list_view)
        idle { list.adapter!!.itemCount > 0 }
        assertEquals(count, (list.adapter as MessageListAdapter).data.size)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Newest first.
        assertEquals("Chapter 12 is out", list.getChildAt(0).findViewById<TextView>(R.id.item_message_title).text.toString())
        // The layout's "System messages" header belongs to the notifications page.
        assertFalse(page.findViewById<View>(R.id.header_root).isShown)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageAndShowsItsRows() {
        val id = server.userByEmail("reader@example.com")!!.id
        // Adds 25 minus the user's current message count, so the server ends up holding 25 of
        // them; `repeat` with a count of zero or less adds nothing.
        server.read { s -> repeat(25 - s.messages.count { it.userId == id }) { n -> s.message(id, 1, "Note $n", "") } }
        val list = openMessageCentre().findViewById<RecyclerView>(R.id.message_list_view)
        val adapter = list.adapter as MessageListAdapter
        // The first page holds 20 messages, leaving 5 for the next page.
        idle { adapter.data.size == 20 }
        // Each layout at the end of the list binds its load-more row, which asks for the next page.
        idle { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.scrollToPosition(adapter.itemCount - 1); adapter.data.size > 20 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(25, adapter.data.size)
        val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_message_title)?.text?.toString() }
        // The last loaded message must be bound to one of the visible rows; the shown titles serve
        // as the failure message.
        assertTrue(shown.toString(), adapter.data.last().title in shown)
    }

    @Test
    fun scrollingNearTheEndAsksALoadMoreScrollListenerForMore() {
        val id = server.userByEmail("reader@example.com")!!.id
        // Keeps the `Message` objects this test created so that exactly these can be removed from
        // the server later.
        val notes = server.read { s -> (s.messages.count { it.userId == id } until 25).map { n -> s.message(id, 1, "Note $n", "") } }
        val list = openMessageCentre().findViewById<RecyclerView>(R.id.message_list_view)
        idle { list.adapter!!.itemCount > 20 }
        server.read { s -> s.messages.removeAll(notes) } // shown already; the other cases count the server's
        var loads = 0
        // The anonymous subclass only counts calls to `loadMore`, so the assertion measures when
        // the listener itself decides to load, with no fetch behind it.
        list.addOnScrollListener(object : LoadMoreScrollListener(list.layoutManager!!) {
            override fun loadMore() { loads++ }
        })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // One scroll far past the content's height reaches the end; the listener must ask for more
        // exactly once for this single scroll.
        list.scrollBy(0, 100_000)
        assertEquals(1, loads)
    }

    @Test
    fun noMessagesShowsTheEmptyState() {
        val id = server.userByEmail("reader@example.com")!!.id
        // Removing all of the reader's messages, including any the server started with, is what
        // forces the empty state.
        server.read { s -> s.messages.removeAll { it.userId == id } }
        val page = openMessageCentre()
        val status = page.findViewById<NewStatusLayout>(R.id.message_list_status)
        idle { status.state == NewStatusLayout.State.EMPTY }
        assertEquals(NewStatusLayout.State.EMPTY, status.state)
    }

    @Test
    fun notificationLinkListsTheUsersSystemNotifications() {
        val id = server.userByEmail("reader@example.com")!!.id
        server.read { it.message(id, 1, "Maintenance tonight", "The service pauses at midnight.") }
        val main = accountTab()
        // `routeString` returns true when it handles the link, and the activity it starts is taken
        // from the main screen's shadow.
        assertTrue(UriRouter.routeString(main, "hrxsapp://navigator/notification/system"))
        // The link's screen opens the system notifications (type 1) in their own screen.
        val link = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val intent = shadowOf(link).nextStartedActivity
        // `getIntExtra` defaults to 0 here, so a missing extra fails the check rather than passing
        // by chance.
        assertEquals(1, intent.getIntExtra("type", 0))
        val list = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.message_list)
        // More than one item is needed because the heading takes row 0.
        idle { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row 0 is the list's heading, row 1 the notification.
        assertEquals("Maintenance tonight", list.getChildAt(1).findViewById<TextView>(R.id.item_message_title).text.toString())
    }

    @Test
    fun notificationsShowTheirReadStateAndATapMarksReadAndFollowsTheLink() {
        val id = server.userByEmail("reader@example.com")!!.id
        // `apply` sets `read` on the server's own object, so this notification starts out read.
        val seen = server.read { it.message(id, 1, "Seen before", "").apply { read = true } }
        // The fifth argument is the link that tapping this notification must open.
        val news = server.read { it.message(id, 1, "New chapter", "", "hrxsapp://navigator/book/101") }
        val page = Robolectric.buildActivity(NotificationActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.message_list)
        // The heading plus the two notifications.
        idle { (list.adapter?.itemCount ?: 0) > 2 }
        // Lays the list out again on each call, because marking a message read rebinds rows; the
        // row is found by its title.
        fun row(m: Message): View {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.item_message_title)?.text == m.title }
        }
        // A message counts as unread when its `item_message_hint` view is VISIBLE.
        fun unread(m: Message) = row(m).findViewById<View>(R.id.item_message_hint).visibility == View.VISIBLE
        assertEquals(false, unread(seen))
        assertEquals(true, unread(news))
        row(news).findViewById<View>(R.id.cl_content).performClick()
        // `news.read` is the server-side flag, so this wait covers both the server update and the
        // row losing its hint.
        idle { news.read && !unread(news) }
        assertTrue(news.read)
        assertEquals(false, unread(news))
        // The tap starts an activity whose data string is the message's link.
        assertEquals(news.link, shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun readAllMarksTheShownNotificationsReadOnTheServerAndInTheList() {
        val id = server.userByEmail("reader@example.com")!!.id
        // Each notification is created in its own `server.read` call; `news` holds the server's
        // objects so their `read` flags can be checked directly.
        val news = listOf("Chapter 3 is out", "Chapter 4 is out").map { t -> server.read { it.message(id, 1, t, "") } }
        val page = Robolectric.buildActivity(NotificationActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.message_list)
        idle { (list.adapter?.itemCount ?: 0) > 2 }
        val readAll = list.getChildAt(0).findViewById<View>(R.id.read_all_message) // row 0: the heading
        tapThroughWindow(readAll)
        // Read-all hides itself once nothing unread remains, so both conditions are waited for
        // together.
        idle { news.all { it.read } && !readAll.isShown }
        // Checks every type 1 message of the reader on the server, including any that were seeded
        // before this test.
        assertTrue(server.read { s -> s.messages.filter { it.userId == id && it.type == 1 }.all { it.read } })
        assertEquals(false, readAll.isShown) // nothing left to mark
        val hints = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.item_message_hint) }
        // `isNotEmpty` keeps `none` from passing trivially when no row was found.
        assertTrue(hints.isNotEmpty() && hints.none { it.isShown })
    }

    @Test
    fun aReadMarkTheServerRefusesLeavesThePageRunning() {
        val id = server.userByEmail("reader@example.com")!!.id
        server.read { it.message(id, 1, "Chapter 5 is out", "") }
        // A copy-on-write list, because errors can be delivered on RxJava threads while the test
        // thread reads the list.
        val unhandled = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        // Collects errors that reach RxJava's global handler instead of letting them be thrown.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        val page = Robolectric.buildActivity(NotificationActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.message_list)
        idle { (list.adapter?.itemCount ?: 0) > 1 }
        server.read { it.sessions.clear() } // the server no longer takes the session
        tapThroughWindow(list.getChildAt(0).findViewById(R.id.read_all_message))
        // The wait gives any late error time to reach `unhandled`; the test passes only if the
        // list is still empty afterwards.
        idle { unhandled.isNotEmpty() }
        // The request log shows that the batch read was really sent, so an empty `unhandled` list
        // is not just the result of no request being made.
        assertTrue(server.requestLog.any { "siteMessage.batchRead" in it })
        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
