package app.bookstore.adapter

import com.alibaba.android.vlayout.layout.GridLayoutHelper

/**
 * Spans of a grid section whose first item is a large cover: that item fills the row, every
 * later item takes one span.
 */
class BookSpanSizeLookup(private val layoutHelper: GridLayoutHelper) : GridLayoutHelper.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (position == startPosition) layoutHelper.spanCount else 1
}
