package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.content.Intent
import android.view.View
import app.bookstore.adapter.StoreHolder
import app.model.ActCenterItem
import app.model.BookTopic
import app.model.GenreItem
import app.model.ReadLogItem
import app.navigation.UriRouter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import com.lanmevia.i18n.app.ui.genre.list.GenreListActivity
import group.deny.app.reader.ReaderActivity

/**
 * Item taps of the lists that share this listener; [type] says which list [owner] holds. Book
 * lists open the tapped book's detail page, tagged with the list's page name; the book id is the
 * adapter's item id.
 */
class TypedItemClickListener(private val owner: Any, private val type: Int) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = view.context
        when (type) {
            // event center: the event's link
            2 -> (adapter.getItem(position) as ActCenterItem?)?.let {
                UriRouter().routeString(context, it.link, "event_center")
            }
            // shelf history: toggles the row while editing, otherwise continues reading
            3 -> {
                val fragment = owner as ReadLogFragment
                val item = fragment.adapter.data[position]
                val book = item.extension ?: return
                if (fragment.adapter.editMode) {
                    item.checked = !item.checked
                    if (item.checked) {
                        fragment.selectedIds.add(book.book.id)
                    } else {
                        fragment.selectedIds.remove(book.book.id)
                    }
                    fragment.refreshSelectionState()
                    fragment.adapter.notifyItemChanged(position)
                } else {
                    ReaderActivity.start(context, book.book.id, -1, true, "history", null)
                }
            }
            4 -> openBook(context, adapter, position, "recommend_more")
            5 -> openBook(context, adapter, position, "tag_books")
            // topics: the topic's book list
            6 -> (adapter.getItem(position) as BookTopic?)?.let {
                context.startActivity(Intent(context, TopicListActivity::class.java).putExtra("ID", it.id))
            }
            // genres: the genre's book list
            8, 17 -> (adapter.getItem(position) as GenreItem?)?.let { openGenre(context, it) }
            9 -> openBook(context, adapter, position, "genres_books")
            10 -> openBook(context, adapter, position, "genres_search")
            11 -> openBook(context, adapter, position, "ranking")
            12 -> openBook(context, adapter, position, "read_log")
            14 -> openBook(context, adapter, position, "search_explore")
            // reading history: continues reading
            15 -> (adapter.getItem(position) as ReadLogItem?)?.let {
                ReaderActivity.start(context, it.bookId, it.chapterId, true, "history", null)
            }
            // a store row: the row's listener tracks the click; the book opens under its channel's page name
            16 -> {
                val holder = owner as StoreHolder
                val bookId = adapter.getItemId(position).toString()
                holder.listener?.onItemClick(
                    view,
                    ItemSensorData(bookId, holder.recommendId, holder.sourcePosition, position, holder.sourceType, "")
                )
                // (outside a store channel, the new-book page's own tap listener opens its rows)
                (FragmentManager.findFragment<Fragment>(view) as? ExclusiveFragment)?.let { openBook(context, adapter, position, it.channelName) }
            }
            else -> Unit
        }
    }

    private fun openBook(context: Context, adapter: BaseQuickAdapter<*, *>, position: Int, sourcePage: String) {
        BookDetailHelper.startBookDetail(context, sourcePage, adapter.getItemId(position).toInt())
    }

    private fun openGenre(context: Context, genre: GenreItem) {
        context.startActivity(
            Intent(context, GenreListActivity::class.java)
                .putExtra("class_id", genre.id.toString())
                .putExtra("class_name", genre.title)
                .putExtra("section", genre.section.toString())
        )
    }
}
