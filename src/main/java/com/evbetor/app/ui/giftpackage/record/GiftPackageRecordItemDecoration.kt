package com.evbetor.app.ui.giftpackage.record

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the record cards apart: a gap above each card, and one under the last. */
class GiftPackageRecordItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (12 * view.resources.displayMetrics.density).toInt()
        outRect.top = gap
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = gap
        }
    }
}
