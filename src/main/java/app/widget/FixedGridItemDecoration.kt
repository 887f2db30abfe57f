/*
 * Gives grid cells horizontal offsets that keep every column the same width, with 10dp outer
 * margins and 5dp between columns, plus 12dp above the first row. One cell, position 6 in column
 * 2, gets a larger right offset than its column normally has. Only parents with a
 * GridLayoutManager are handled; others keep the offsets from the superclass call.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.AppUtils

class FixedGridItemDecoration : RecyclerView.ItemDecoration() {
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
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            val padding = AppUtils.dpToPx(10f)

            val space = AppUtils.dpToPx(5f).toFloat()
            // This holds only when spanCount is 4, and then the right side uses the next column's
            // formula, which comes out to padding. Example with padding 10 and space 5: left 2.5,
            // right 10 instead of the usual 6.25.
            if (position == 6 && column == 2) {
                var paddingLeft = 2 * padding + space * (spanCount - 1)
                paddingLeft /= spanCount
                paddingLeft = space - paddingLeft
                paddingLeft *= column
                paddingLeft += padding

                outRect.left = paddingLeft.toInt()

                var paddingRight = 2 * padding + space * (spanCount - 1)
                paddingRight *= (column + 2)
                paddingRight /= spanCount
                paddingRight -= (column + 1) * space
                paddingRight -= padding

                outRect.right = paddingRight.toInt()
            } else {
                // With T = 2*padding + space*(spanCount-1), each cell's left plus right equals
                // T/spanCount, and the facing offsets of neighbours add up to space. Example with
                // span 3, padding 10, space 5: columns get left/right 10/0, 5/5 and 0/10.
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
            }

            if (position < spanCount) { // top edge
                outRect.top = AppUtils.dpToPx(12f).toInt()
            } else {
                outRect.top = AppUtils.dpToPx(0f).toInt()
            }

            if (position >= (count / spanCount - 1) * spanCount) { // last row
                outRect.bottom = AppUtils.dpToPx(0f).toInt()
            }
        }
    }
}
