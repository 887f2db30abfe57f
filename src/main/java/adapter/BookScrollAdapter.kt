/*
 * Shows a new-book section as one horizontally scrolling row by handing every adapter call to a
 * private store horizontal book adapter. setItems builds the row's book list from the section's
 * items followed by extraBooks. Attach and detach are passed on too, so the row adapter follows
 * the same host lifecycle as this one.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.adapter.HorizontalBookAdapter
import app.model.BookInfo
import com.alibaba.android.vlayout.LayoutHelper
import com.lanmevia.i18n.app.ui.newbook.NewBookBaseAdapter

/**
 * A new-book section shown as one horizontally scrolling row of books, drawn by the store's
 * horizontal book adapter. extraBooks follow the section's own books in the row.
 */
class BookScrollAdapter : NewBookBaseAdapter() {
    /**
     * This is read only inside setItems, so a change takes effect at the next setItems call.
     */
    var extraBooks: List<BookInfo> = emptyList()

    private val row = HorizontalBookAdapter(0, 0, 0, "")

    @Suppress("UNCHECKED_CAST")
    override fun setItems(items: MutableList<Any?>?) {
        // Copying into a new list keeps the caller's list unchanged when extraBooks is appended;
        // for example, 3 items and 2 extra books give a row of 5.
        val books = ArrayList((items ?: emptyList<Any?>()) as List<BookInfo>)
        books.addAll(extraBooks)
        row.setBooks(books)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = row.itemCount

    override fun getItemViewType(position: Int): Int = row.getItemViewType(position)

    override fun getItemId(position: Int): Long = row.getItemId(position)

    /**
     * super runs first, and then the row adapter is told about the same RecyclerView this adapter
     * was attached to.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        row.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Detach is passed to the row adapter in the same order as attach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        row.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper = row.onCreateLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        row.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        row.onBindViewHolder(holder, position)
}
