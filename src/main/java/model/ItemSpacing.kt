package model

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing of [spacingDp] dp on every side of each item of a list or grid.
 */
class ItemSpacing(private val spacingDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()
        outRect.set(px, px, px, px)
    }
}
