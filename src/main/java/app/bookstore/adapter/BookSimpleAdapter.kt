/*
 * Shows a three-column vlayout section where the first three books appear as cover items and every
 * later book as a text item with description, tag and status. Each bind fills the fields for its
 * view type. It then builds an ItemSensorData record from the position and the section fields and
 * hands it to addItem and to the listener along with the cover and item views. setBooks replaces
 * the whole list and redraws, and position, offset and recommendId write through to startIndex,
 * indexOffset and sourceTag.
 */
package app.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.injection.CoverOptions
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo
import util.AppUtils
import java.util.regex.Pattern

class BookSimpleAdapter : BaseBookAdapter() {

    /**
     * The JvmName avoids a JVM signature clash between this setter and the setBooks override.
     */
    @set:JvmName("assignBooks")
    var books: List<BookInfo> = emptyList()

    var startIndex = 0

    var indexOffset = 0

    var sourceTag = ""

    /** The section's index on the page (the name RecommendAdapters sets it by). */
    var position: Int
        get() = startIndex
        set(value) {
            startIndex = value
        }

    /** Items shown by earlier sections (the name RecommendAdapters sets it by). */
    var offset: Int
        get() = indexOffset
        set(value) {
            indexOffset = value
        }

    /** The section's recommend id (the name RecommendAdapters sets it by). */
    var recommendId: String
        get() = sourceTag
        set(value) {
            sourceTag = value
        }

    override fun setBooks(books: List<BookInfo>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemId(position: Int): Long {
        return books[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // 前三个item显示封面
        return if (position < 3) {
            1
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookItemViewHolder = holder as BookItemViewHolder
        val context = bookItemViewHolder.itemView.context
        val book = books[position]
        bookItemViewHolder.name?.text = book.name
        val viewType = bookItemViewHolder.itemViewType
        val cover = bookItemViewHolder.cover
        // cover!! relies on the type-1 layout having a cover view; the type-3 branch below never
        // touches it.
        if (viewType == 1) {
            val coverUrl = book.cover?.vert
            // 加载图片
            val options =
                CoverOptions.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            Glide.with(context).load(coverUrl).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into(cover!!)
        }

        if (bookItemViewHolder.itemViewType == 3) {
            bookItemViewHolder.description?.text = book.description
            val tagText = book.tag
            // A tag of only digits, such as "42", or an empty tag shows the default tag instead;
            // any other tag gets a bullet appended.
            if (tagText.isNotEmpty() && !Pattern.compile("[0-9]*").matcher(tagText)
                    .matches()
            ) {
                bookItemViewHolder.tag?.text = (tagText + "•")
            } else {
                bookItemViewHolder.tag?.text =
                    (context.getString(R.string.store_default_tag) + "•")
            }
            // A status of 2 gives the finished text and any other value the publishing text,
            // without a bullet.
            bookItemViewHolder.status?.text = context.getString(
                if (book.status == 2) {
                    R.string.book_finished_briefness
                } else {
                    R.string.book_publishing_briefness
                }
            )
        }
        // With startIndex 2, indexOffset 3 and position 4 the row is 7; startIndex 0 leaves the
        // row at 4.
        val row = if (startIndex == 0) position else indexOffset + position
        val itemSensorData = ItemSensorData(
            book.id.toString(), sourceTag, position,
            row, startIndex, book.traceId
        )
        addItem(itemSensorData)
        listener?.apply {
            // Text items may lack a cover view, and then only the exposure call is made.
            if (cover != null) {
                onItemClick(cover, itemSensorData)
            }
            onItemExposed(bookItemViewHolder.itemView, itemSensorData)
        }
    }

    /**
     * Three spans with 20dp side padding and an 18dp horizontal gap; GridSpanSizeLookup sets each
     * item's span.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3)
        layoutHelper.setSpanSizeLookup(GridSpanSizeLookup(layoutHelper))
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20))
        layoutHelper.setHGap(AppUtils.roundDpToPx(18))
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8))
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2))
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutResId = if (viewType == 1) {
            R.layout.store_item_book_1
        } else {
            R.layout.store_item_book_3
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        view.isClickable = true
        return BookItemViewHolder(view)
    }

}
