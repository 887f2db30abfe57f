/*
 * Puts a section's genre list into the vlayout page as one item: a horizontal RecyclerView that
 * TypedRecordAdapter fills with recommend.genres. onAttachedToRecyclerView captures the parent's
 * recycled view pool. onCreateViewHolder gives that pool to the inner list, and
 * onDetachedFromRecyclerView drops it.
 */
package app.bookstore.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedRecordAdapter
import app.model.Recommend
import util.AppUtils

class GenreGridAdapter
constructor(val recommend: Recommend, private val layoutStyle: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    // Holds the outer RecyclerView's pool only while this adapter is attached. A holder created
    // while it is null gets no shared pool.
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun getItemViewType(position: Int): Int {
        // Always returns 21, because the adapter has a single item.
        return 21
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the first attach sets the pool, so a later attach before any detach keeps the
        // earlier pool.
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
        return GenreHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3)
        // Uses a three-column grid even though there is one item; ConstantThreeSpanSizeLookup
        // decides how many spans it takes.
        layoutHelper.setSpanSizeLookup(ConstantThreeSpanSizeLookup())
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(0))
        layoutHelper.setHGap(AppUtils.roundDpToPx(18))
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(18))
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(10))
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind builds a new TypedRecordAdapter and gives it the whole genres list. A rebind
        // replaces the inner adapter rather than updating it.
        holder as GenreHolder
        val items = recommend.genres
        val adapter: TypedRecordAdapter
            adapter = TypedRecordAdapter(R.layout.store_item_genre_1, 1)
        holder.genreList.adapter = adapter
        adapter.setNewData(items)
    }

    override fun getItemCount(): Int {
        // The whole genre row is a single item, so the count is 1 whatever the size of genres.
        return 1
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }
}
