/*
 * Leaves an 11 dp gap below every list item, converted to pixels on each call, with no top, left
 * or right spacing.
 */
package com.evbetor.app.ui.booktopic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import toolkit.android.ui.util.DensityUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        outRect.bottom = DensityUtils.dpToPx(11)
    }
}
