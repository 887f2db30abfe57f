package com.evbetor.app.ui.giftpackage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the gifts apart: a gap under each row. */
class GiftItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (10 * view.resources.displayMetrics.density).toInt()
    }
}
