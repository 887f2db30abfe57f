/*
 * Shows a section's books as one vlayout item: a horizontal RecyclerView whose inner adapter, a
 * BookCardAdapter, holds all the books. setBooks stores the list, and the single StoreHolder
 * carries the section position, offset, recommend id and listener. onBindViewHolder copies those
 * values into a fresh BookCardAdapter. getBook reads sensor records back through the most recently
 * created holder. setItemListener must come before the holder is created, because the listener is
 * copied into it only then.
 */
package app.bookstore.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.evbetor.app.injection.AppHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import app.model.BookInfo
import util.AppUtils

class HorizontalBookAdapter(
    private val position: Int,
    private val offset: Int,
    private val spanCount: Int,
    private val recommendId: String
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var itemListener: ItemListener? = null
    /**
     * The last holder created. getBook returns null until one exists.
     */
    private var currentHolder: StoreHolder? = null

    /**
     * Replaces the list and redraws. The single item's bind then builds a new inner adapter
     * holding these books.
     */
    fun setBooks(books: ArrayList<BookInfo>) {
        this.books = books
        notifyDataSetChanged()
    }

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    fun getBook(storeBookIndex: Int): ItemSensorData? {
        val holder = currentHolder ?: return null
        val adapter = holder.adapter ?: return null
        // The !! throws if the inner adapter's sensorDataList is null. Only a missing holder or a
        // missing adapter returns null.
        val list = adapter.sensorDataList!!
        // The index must lie in 0..size-1. For a list of 5, index 4 returns a record, while 5 and
        // -1 return null.
        return if (list.isNotEmpty() && storeBookIndex in 0..list.size - 1) {
            list[storeBookIndex]
        } else {
            null
        }
    }

    private var books: ArrayList<BookInfo> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Always returns 23, because the adapter has a single item.
        return 23
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recycledViewPool == null) {
            recycledViewPool = recyclerView.recycledViewPool
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Horizontal list that shares the parent's view pool
        val view = RecyclerView(context, null)
        view.setRecycledViewPool(recycledViewPool)
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        val holder = StoreHolder(view,
            position,
            offset,
            recommendId
        )
        // Records this holder for getBook. If several holders are created, only the last one is
        // kept.
        currentHolder = holder
        // The listener is copied into the holder once, here. A later setItemListener does not
        // reach a holder that already exists.
        holder.listener = itemListener
        return holder
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8))
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2))
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoreHolder
        val banners = books
        // Each bind makes a new BookCardAdapter and attaches it to the inner list. It is
        // configured from the holder's stored position, recommend id and offset, and given the
        // whole books list.
        val storeBookAdapter = BookCardAdapter(R.layout.store_item_book_horizontal)
        holder.adapter = storeBookAdapter
        holder.recyclerView.adapter = storeBookAdapter
        val adapter = holder.adapter
        adapter?.startIndex = holder.sourcePosition
        adapter?.sourceTag = holder.recommendId
        adapter?.indexOffset = holder.sourceType
        adapter?.listener = holder.listener
        adapter?.setNewData(banners)
    }

    override fun getItemCount(): Int {
        // The horizontal row counts as one item, whatever the number of books.
        return 1
    }

    override fun getItemId(position: Int): Long {
        // With one item, position is 0, so this returns the first book's id.
        return books[position].id.toLong()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }

    companion object {
        fun channelTitle(adapter: HorizontalBookAdapter, context: Context, id: Int): String {
            // An id of 1 picks the girl channel string and any other id picks the boy string. Each
            // is passed with "channel_" to AppHelper.concat.
            return if (id == 1) {
                AppHelper.concat("channel_",
                    context.getString(R.string.store_page_girl)
                )
            } else {
                AppHelper.concat("channel_",
                    context.getString(R.string.store_page_boy)
                )
            }
        }
    }
}
