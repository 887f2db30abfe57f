package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w2_2
import util.AppUtils

class GridSpacingDecoration(
    val spacing: w2_2,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call zeroes outRect, so rows before the last keep a bottom of 0.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val count = parent.adapter?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val position = RecyclerView.O(view)
            val column = position % spanCount
            // a sets the outer side padding, d the gap between columns, b the first row's top, e
            // the other rows' top, c the last row's bottom.
            val padding = AppUtils.dpToPx(spacing.a)

            val space = AppUtils.dpToPx(spacing.d).toFloat()
            // Spreads 2*padding plus the gaps evenly over the columns, so outer edges get padding
            // and inner gaps get space. With 3 columns, padding 10 and space 5, left/right are
            // 10/0, 5/5 and 0/10.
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
                outRect.top = AppUtils.dpToPx(spacing.b).toInt()
            } else {
                outRect.top = AppUtils.dpToPx(spacing.e).toInt()
            }

            // With count 9 and span 3, positions 6 to 8 get the bottom offset.
            if (position >= (count / spanCount - 1) * spanCount) { // last row
                outRect.bottom = AppUtils.dpToPx(spacing.c).toInt()
            }
        }
    }
}
