/*
 * Shows a section's books as a three-column grid and records sensor data for each one as it binds.
 * onCreateLayoutHelper gives vlayout the grid geometry. getItemViewType splits every six positions
 * into three rows of layout 2 and three of layout 1. onBindViewHolder fills the views and builds
 * an ItemSensorData from sectionInfo. It appends that record to exposedBooks and passes it to the
 * listener. sectionInfo must be assigned before the first bind.
 */
package app.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.injection.AppHelper
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import app.model.BookInfo
import util.AppUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BookGridAdapter :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list that callers fill directly; getItemCount and getItemId read it, and nothing
     * here calls a notify method.
     */
    val books = ArrayList<BookInfo>()
    /**
     * Stays null until setItemListener is called; binds before that skip both callbacks.
     */
    private var itemListener: ItemListener? = null

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    // for bookstore section
    lateinit var sectionInfo: ItemSensorData
    /**
     * Created lazily on the first bind when null. It gets one entry per bind, so rebinding the
     * same position adds another record.
     */
    @JvmField
    var exposedBooks: ArrayList<ItemSensorData>? = null

    override fun getItemCount(): Int {
        return books.size
    }

    /**
     * Uses the book id, so getItemId assumes the ids in books are unique.
     */
    override fun getItemId(position: Int): Long {
        return books[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0–2 of each block of six get type 2 and 3–5 get type 1. For example, position
        // 7 gives 7 % 6 = 1, so type 2; position 10 gives 4, so type 1.
        return if (position % 6 < 3) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 inflates store_item_book_1 and any other type inflates store_item_book_2. That
        // matches the two values getItemViewType returns.
        val view = LayoutInflater.from(parent.context).inflate(
                if (viewType == 1)
                    R.layout.store_item_book_1
                else
                    R.layout.store_item_book_2,
                parent,
                false
        )
        view.isClickable = true
        return BookItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookItemViewHolder
        val context = holder.itemView.context
        val item = books[position]

        // A book with no cover, or with a cover but no vert, loads an empty string. The
        // placeholder and error drawables are set on the request.
        val cover = item.cover?.vert ?: ""
        holder.name.text = item.name

        Glide.with(context)
                .load(cover)
                .apply(
                    AppHelper.placeholderOptions(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover)

        // Only type-2 rows bind description, category, status and word count. Type-1 rows set only
        // the name and cover.
        if (holder.itemViewType == 2) {
            holder.description.text = item.description
            holder.category.text = "${item.category}•"
            // Status 2 picks the finished label and any other value picks the publishing label. A
            // bullet is appended, as with the category.
            holder.status.text = "${context.getString(if (item.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)}•"
            holder.wordCount.text = String.format(
                context.getString(R.string.word_count_unit),
                CommonUtils.formatCount(item.wordCount)
            )
        }

        // The third argument is the book's place in the page: sectionInfo.indexInPage plus the
        // adapter position. For example, indexInPage 12 and position 4 give 16. The string "10000"
        // and the five nulls are passed through unchanged.
        val book = ItemSensorData(
                item.id.toString(),
                position,
                sectionInfo.indexInPage + position,
                sectionInfo.recommendIndex,
                "10000",
                null,
                null,
                null,
                null,
                null,
                sectionInfo.section,
                item.traceId
        )
        (exposedBooks ?: ArrayList<ItemSensorData>().also {
            exposedBooks = it
        }).add(book)

        // Both callbacks run at bind time, not on a tap. They receive the cover view and the whole
        // item view, with the same record that was just stored.
        itemListener?.let {
            it.onItemClick(holder.cover, book)
            it.onItemExposed(holder.itemView, book)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Uses three columns, with span sizes from ThreeSpanSizeLookup. Padding and gaps are given
        // in dp and converted to pixels.
        val layoutHelper = GridLayoutHelper(3)
        layoutHelper.setSpanSizeLookup(ThreeSpanSizeLookup())
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20))
        layoutHelper.setHGap(AppUtils.roundDpToPx(18))
        layoutHelper.setVGap(AppUtils.roundDpToPx(8))
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8))
        layoutHelper.setIgnoreExtra(true)
        // Auto-expand is off, so a last row with fewer than three books is not stretched across
        // the row.
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

}
