/*
 * Shows a three-column vlayout section: the first book is a featured item with cover, category,
 * word count and status, and the rest are text items with a tag and status. Binding picks the
 * fields by view type. It then builds an ItemSensorData record from the position and the section
 * fields, stores it through addItem and reports it to the listener. setBooks replaces the list and
 * redraws all items, and the three alias properties write the same fields as startIndex,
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
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo
import util.AppUtils
import java.util.regex.Pattern

class BookMixedAdapter : BaseBookAdapter() {

    /**
     * JvmName keeps this setter from clashing with the setBooks override on the JVM.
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
        // 第一个item为大封面item
        return if (position == 0) {
            // Type 2 is the featured first item; onCreateViewHolder inflates store_item_book_2 for
            // every type except 3.
            2
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookItemViewHolder = holder as BookItemViewHolder
        val context = bookItemViewHolder.itemView.context
        val book = books[position]
        bookItemViewHolder.name?.text = book.name
        bookItemViewHolder.description?.text = book.description
        val viewType = bookItemViewHolder.itemViewType
        val status = bookItemViewHolder.status
        val cover = bookItemViewHolder.cover
        // Only the featured item loads a cover image and shows category and word count.
        if (viewType == 2) {
            val coverUrl = book.cover?.vert
            // 加载图片
            val options =
                CoverOptions.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            Glide.with(context).load(coverUrl).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into(cover!!)
            bookItemViewHolder.category?.text = String.format("%s•", book.category)
            bookItemViewHolder.wordCount?.text = String.format(
                context.getString(R.string.word_count_unit),
                CommonUtils.formatCount(book.wordCount)
            )
            // A status of 2 picks the finished text and any other value the publishing text,
            // followed by a bullet.
            status?.text = (if (book.status == 2) {
                context.getString(R.string.book_finished_briefness)
            } else {
                context.getString(R.string.book_publishing_briefness)
            } + "•")
        } else {
            val tagText = book.tag
            // A non-empty tag made only of digits, such as "123", falls back to the default tag,
            // while "Romance" shows as "Romance•". The isNotEmpty check is needed because "[0-9]*"
            // also matches an empty string.
            if (tagText.isNotEmpty() && !Pattern.compile("[0-9]*").matcher(tagText)
                    .matches()
            ) {
                bookItemViewHolder.tag?.text = (tagText + "•")
            } else {
                bookItemViewHolder.tag
                    ?.text = (context.getString(R.string.store_default_tag) + "•")
            }
            // Text items show the status without the trailing bullet.
            status?.text = (if (book.status == 2) {
                context.getString(R.string.book_finished_briefness)
            } else {
                context.getString(R.string.book_publishing_briefness)
            })
        }
        // Example: startIndex 3, indexOffset 10 and position 0 give row 10, while startIndex 0
        // gives row 0.
        val row = if (startIndex == 0) position else indexOffset + position
        val itemSensorData = ItemSensorData(
            book.id.toString(), sourceTag, position,
            row, startIndex, book.traceId
        )
        addItem(itemSensorData)
        listener?.apply {
            // The click is wired only when the layout has a cover view, while exposure below is
            // reported for every item.
            if (cover != null) {
                onItemClick(cover, itemSensorData)
            }
        }
        listener?.onItemExposed(bookItemViewHolder.itemView, itemSensorData)

    }

    /**
     * Three spans with 20dp side padding, a 4dp vertical gap and no horizontal gap set;
     * ThreeSpanSizeLookup decides the span of each item.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = GridLayoutHelper(3)
        layoutHelper.setSpanSizeLookup(ThreeSpanSizeLookup())
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20))
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8))
        layoutHelper.setVGap(AppUtils.roundDpToPx(4))
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2))
        layoutHelper.setIgnoreExtra(true)
        layoutHelper.setAutoExpand(false)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutResId = if (viewType == 3) {
            R.layout.store_item_book_3
        } else {
            R.layout.store_item_book_2
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        view.isClickable = true
        return BookItemViewHolder(view)
    }

}
