/*
 * Sets item spacing for several list layouts. A vertical grid gets equal-width columns with about
 * 32dp outer margins and 16dp gaps, and a horizontal grid gets 16dp side offsets. Linear lists get
 * 16dp edges, with 16dp between neighbours when horizontal or 16dp sides when vertical. The
 * GridLayoutManager check comes before the LinearLayoutManager one because a grid manager is also
 * a linear one and would otherwise take the linear branch.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils

class ItemSpacingDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val count = parent.adapter?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            // Vertical grids space their columns left to right; the else branch handles horizontal
            // grids.
            if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
                val spanCount = layoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                // Two separately rounded 16dp values, so the outer margin is twice the gap.
                // Example with span 2, padding 32, space 16: T = 80, column 0 gets left 32 and
                // right 8, and column 1 gets left 8 and right 32.
                val padding = (AppUtils.dpToPx(16f).toInt() + AppUtils.dpToPx(16f).toInt()).toFloat()
                val space =  AppUtils.dpToPx(16f)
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
                    outRect.top = AppUtils.dpToPx(0f).toInt()
                } else {
                    outRect.top = AppUtils.dpToPx(0f).toInt()
                }

                // This skips count / spanCount - 1 full rows. Count 9 with span 3 starts at 6;
                // count 10 also starts at 6, so the row before a partial last row matches too.
                if (position >= (count / spanCount - 1) * spanCount) { // last row
                    outRect.bottom = AppUtils.dpToPx(0f).toInt()
                }
            }else {
                val spanCount = layoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                // In a horizontal grid the spans stack vertically, so the span formula feeds top
                // and bottom; with every input at 0, both come out 0.
                val padding = AppUtils.dpToPx(0f) + AppUtils.dpToPx(0f)
                val space =  AppUtils.dpToPx(0f)
                var paddingLeft = padding + space * (spanCount - 1)
                paddingLeft /= spanCount
                paddingLeft = space - paddingLeft
                paddingLeft *= column
                paddingLeft += padding

                outRect.top = paddingLeft.toInt()

                var paddingRight = padding + space * (spanCount - 1)
                paddingRight *= (column + 1)
                paddingRight /= spanCount
                paddingRight -= column * space
                paddingRight -= padding

                outRect.bottom = paddingRight.toInt()

                // Every item gets a 16 dp left offset. The right offset is 16 dp only from
                // position (count - 1) / spanCount * spanCount onward, e.g. positions 6 to 8 for
                // count 9 and span 3.
                if (position < spanCount) { // left edge
                    outRect.left = AppUtils.dpToPx(16f).toInt()
                } else {
                    outRect.left = AppUtils.dpToPx(16f).toInt()
                }

                if (position >= ((count - 1) / spanCount) * spanCount) { // last column
                    outRect.right = AppUtils.dpToPx(16f).toInt()
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    // Edge items get the full 16dp and inner sides get half, so two neighbours'
                    // halves add up to 16dp between items.
                    outRect.left = if (position == 0) AppUtils.dpToPx(16f).toInt() else AppUtils.dpToPx(16f).toInt() / 2
                    outRect.right = if (position == count - 1) AppUtils.dpToPx(16f).toInt() else AppUtils.dpToPx(16f).toInt() / 2
                    outRect.top = AppUtils.dpToPx(0f).toInt()
                    outRect.bottom = AppUtils.dpToPx(0f).toInt()
                }
                LinearLayoutManager.VERTICAL -> {
                    outRect.left = AppUtils.dpToPx(16f).toInt()
                    outRect.right = AppUtils.dpToPx(16f).toInt()
                    // Both halves of 0dp are 0, so vertical lists get no gaps between items.
                    outRect.top = if (position == 0) AppUtils.dpToPx(0f).toInt() else AppUtils.dpToPx(0f).toInt() / 2
                    outRect.bottom = if (position == count - 1) AppUtils.dpToPx(0f).toInt() else AppUtils.dpToPx(0f).toInt() / 2
                }
            }
        }
    }
}
