/*
 * Turns a single tap on the recommendations list into opening the tapped book's detail screen. It
 * finds the row under the touch and maps that row's adapter position to the owning sub-adapter and
 * the offset within it. The sub-adapter's item id at that offset is used as the book id.
 */
package com.lanmevia.i18n.app.ui.newbook

import android.view.GestureDetector
import android.view.MotionEvent
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper

class RecommendGestureListener(private val touchHandler: NewBookTouchHandler) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val childView = touchHandler.recyclerView.findChildViewUnder(e.x, e.y)
        val holder = childView?.let { touchHandler.recyclerView.getChildViewHolder(it) }

        if (holder != null) {
            val position = holder.adapterPosition
            val fragment = touchHandler.fragment
            // If no sub-adapter owns the position, the book id is -1, and nothing is opened.
            val bookId = fragment.recommendAdapter.findAdapterByPosition(position)?.let { it.second.getItemId(fragment.recommendAdapter.findOffsetPosition(position)) } ?: -1L
            val recommendId = fragment.recommendAdapter.findAdapterByPosition(position)?.let { (it.second as? NewBookBaseAdapter)?.recommendId }

            if (bookId != -1L) {
                BookDetailHelper.startBookDetail(fragment.requireContext(), "other", bookId.toInt())
            }
        }

        // Returns true for every tap, whether or not a book was opened.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        val childView = touchHandler.recyclerView.findChildViewUnder(e.x, e.y)
        if (childView != null) {
            touchHandler.recyclerView.getChildViewHolder(childView).adapterPosition
        }
    }
}
