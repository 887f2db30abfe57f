package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.adapter.BookTitleAdapter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

/**
 * The title row above a new-book section: it shows the section's title, or its name when the
 * section has no title. The store's title adapter draws the row.
 */
class RecommendTitleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    var name: String = ""
    var title: String = ""

    private val row = BookTitleAdapter("")

    override fun getItemCount(): Int = row.itemCount

    override fun getItemViewType(position: Int): Int = row.getItemViewType(position)

    override fun onCreateLayoutHelper(): LayoutHelper = row.onCreateLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        row.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        row.name = title.ifEmpty { name }
        row.onBindViewHolder(holder, position)
    }
}
