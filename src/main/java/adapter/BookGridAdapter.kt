/*
 * Shows a list of new-book items as the store's three-column book grid by handing each adapter
 * call to a private store grid adapter. setItems loads the books into that grid, and every count,
 * type, id, layout and view-holder call is answered by the grid.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.BookInfo
import com.alibaba.android.vlayout.LayoutHelper
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.lanmevia.i18n.app.ui.newbook.NewBookBaseAdapter

/**
 * A new-book section shown as the store's three-column book grid; the store's grid adapter lays
 * out and draws the cells.
 */
class BookGridAdapter : NewBookBaseAdapter() {
    /**
     * The grid gets a section info of empty and zero values.
     */
    private val grid = app.bookstore.adapter.BookGridAdapter().apply {
        sectionInfo = ItemSensorData("", 0, 0, 0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setItems(items: MutableList<Any?>?) {
        // Clearing first makes each call replace the grid's books rather than append; null items
        // leave the grid empty.
        grid.books.clear()
        // The cast is unchecked, so the elements are not checked as books here.
        grid.books.addAll((items ?: emptyList<Any?>()) as List<BookInfo>)
        // The host listens to this adapter, not to the inner grid, so the change must be signalled
        // here.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = grid.itemCount

    override fun getItemViewType(position: Int): Int = grid.getItemViewType(position)

    override fun getItemId(position: Int): Long = grid.getItemId(position)

    override fun onCreateLayoutHelper(): LayoutHelper = grid.onCreateLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        grid.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        grid.onBindViewHolder(holder, position)
}
