package com.evbetor.app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] px between a list's items along [orientation] (1: vertical, else horizontal), and
 * the same space before the first and after the last item when [includeEdge] is set.
 */
class SpaceItemDecoration(
    private val orientation: Int,
    private val space: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val first = if (position == 0 && includeEdge) space else 0
        val after = if (position == state.itemCount - 1 && !includeEdge) 0 else space
        if (orientation == 1) {
            outRect.set(0, first, 0, after)
        } else {
            outRect.set(first, 0, after, 0)
        }
    }
}
