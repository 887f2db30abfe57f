/*
 * Applies configurable grid spacing taken from a GridSpacing: sidePadding at the outer edges,
 * columnGap between columns, firstRowTop above the first row, rowTop above later rows and
 * lastRowBottom below the last row, each converted from dp. The column math gives every cell the
 * same total horizontal offset, so column widths stay equal.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils

class GridSpacingDecoration(
    val spacing: GridSpacing,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val count = parent.adapter?.itemCount ?: 0
        // Parents without a GridLayoutManager keep only the superclass offsets.
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            val padding = AppUtils.dpToPx(spacing.sidePadding.toFloat())

            val space = AppUtils.dpToPx(spacing.columnGap.toFloat()).toFloat()
            var paddingLeft = 2 * padding + space * (spanCount - 1)
            paddingLeft /= spanCount
            paddingLeft = space - paddingLeft
            paddingLeft *= column
            paddingLeft += padding

            outRect.left = paddingLeft.toInt()

            var paddingRight = 2 * padding + space * (spanCount - 1)
            paddingRight *= (column + 1)
            paddingRight /= spanCount
            paddingRight -= column * space
            paddingRight -= padding

            outRect.right = paddingRight.toInt()

            if (position < spanCount) { // top edge
                outRect.top = AppUtils.dpToPx(spacing.firstRowTop.toFloat()).toInt()
            } else {
                outRect.top = AppUtils.dpToPx(spacing.rowTop.toFloat()).toInt()
            }

            // (count - 1) / spanCount * spanCount is the first position of the last row. Count 10
            // with span 3 gives 9, so only position 9 matches; count 9 gives positions 6 to 8.
            if (position >= (count - 1) / spanCount * spanCount) { // last row
                outRect.bottom = AppUtils.dpToPx(spacing.lastRowBottom.toFloat()).toInt()
            }
        }
    }
}
