/*
 * Shows a three-column vlayout grid section whose first book uses a large layout with description,
 * category and word count, while later books use a smaller layout. setBooks swaps the list and
 * rebinds everything. Each bind loads the cover and builds an ItemSensorData record from the
 * position, startIndex, indexOffset and sourceTag, then passes it to addItem and the listener. The
 * position, offset and recommendId properties are plain aliases, so either name sets the same
 * field.
 */
package app.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.injection.CoverOptions
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo
import util.AppUtils

class BookGridAdapter2 : BaseBookAdapter() {

    /**
     * Renamed on the JVM because the setter of books would otherwise have the same signature as
     * the setBooks override below.
     */
    @set:JvmName("assignBooks")
    var books: List<BookInfo> = emptyList()

    /**
     * Zero marks the first section, and then the row is the bare position.
     */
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
        // 第一个item为大封面item
        return if (position == 0) {
            // Type 4 is the large-cover item; onCreateViewHolder maps any type other than 1 to
            // store_item_book_4.
            4
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookItemViewHolder = holder as BookItemViewHolder
        val context = bookItemViewHolder.itemView.context
        val book = books[position]
        bookItemViewHolder.name?.text = book.name
        val coverUrl = book.cover?.vert
        // 加载图片
        val options = CoverOptions.createSizedRequestOptions(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
        Glide.with(context).load(coverUrl).transition(DrawableTransitionOptions.withCrossFade())
            .apply(options).into(bookItemViewHolder.cover!!)

        // 大封面时显示简介、分类和字数
        if (bookItemViewHolder.itemViewType == 4) {
            bookItemViewHolder.description?.text = book.description
            bookItemViewHolder.category?.text = String.format("%s•", book.category)
            bookItemViewHolder.wordCount?.text = String.format(
                context.getString(R.string.word_count_unit),
                CommonUtils.formatCount(book.wordCount)
            )
        }

        // With startIndex 1, indexOffset 4 and position 2 the row is 6; with startIndex 0 the
        // offset is ignored and the row is 2.
        val row = if (startIndex == 0) position else indexOffset + position
        val itemSensorData = ItemSensorData(
            book.id.toString(), sourceTag, position,
            row, startIndex, book.traceId
        )
        addItem(itemSensorData)
        listener?.apply {
            // cover!! assumes both layouts contain the cover view, as the Glide call above does.
            onItemClick(bookItemViewHolder.cover!!, itemSensorData)
            onItemExposed(bookItemViewHolder.itemView, itemSensorData)
        }

    }

    /**
     * Three spans with 20dp side padding and 18dp horizontal and 8dp vertical gaps;
     * BookSpanSizeLookup decides how many spans each item takes.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3)
        layoutHelper.setSpanSizeLookup(BookSpanSizeLookup(layoutHelper))
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20))
        layoutHelper.setHGap(AppUtils.roundDpToPx(18))
        layoutHelper.setVGap(AppUtils.roundDpToPx(8))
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
            R.layout.store_item_book_4
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        view.isClickable = true
        return BookItemViewHolder(view)
    }
}
