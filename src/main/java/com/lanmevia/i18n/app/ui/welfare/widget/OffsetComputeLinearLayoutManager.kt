/*
 * Reports a vertical scroll offset for a VirtualLayoutManager by recording each laid-out child's
 * height under its adapter position. It then adds the recorded heights above the first visible
 * item to how far that item has scrolled past the top.
 */
package com.lanmevia.i18n.app.ui.welfare.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager

class OffsetComputeLinearLayoutManager(context: Context) : VirtualLayoutManager(context) {

    private val itemHeights = HashMap<Int, Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }

        try {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val firstVisibleChildView = findViewByPosition(firstVisibleItemPosition) ?: return 0

            // Offset inside the first visible item plus the recorded heights of the items above it.
            var offset = (-firstVisibleChildView.getY()).toInt()
            for (i in 0 until firstVisibleItemPosition) {
                // Positions never laid out add 0. Example: first visible position 2 at y=-30, with
                // heights 200 and 150 above it, gives 30+200+150=380.
                offset += if (itemHeights[i] == null) 0 else itemHeights[i]!!
            }
            return offset
        } catch (e: Exception) {
        }

        return 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val itemView = getChildAt(i) ?: continue
            // Heights stay cached after items scroll away, and a changed height is only picked up
            // when that item is laid out again.
            itemHeights[getPosition(itemView)] = itemView.getHeight()
        }
    }
}
