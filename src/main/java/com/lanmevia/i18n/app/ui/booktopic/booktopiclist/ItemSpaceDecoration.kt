/*
 * Adds 11 dp of empty space below every RecyclerView item and no offset on the other sides. The dp
 * value is converted to pixels through DensityUtils on each call.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import toolkit.android.ui.util.DensityUtils

class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)
        outRect.bottom = DensityUtils.dpToPx(11)
    }
}
