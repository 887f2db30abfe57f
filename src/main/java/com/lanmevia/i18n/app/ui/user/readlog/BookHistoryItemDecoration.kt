package com.lanmevia.i18n.app.ui.user.readlog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.util.CommonUtils

/** Every history row gets 8dp above it, and only the last row also gets 8dp below. */
class BookHistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A reused rect may still hold earlier offsets.
        outRect.set(0, 0, 0, 0)
        val spaceSize = CommonUtils.dpToPx(8)
        outRect.top = spaceSize
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = spaceSize
        }
    }
}
