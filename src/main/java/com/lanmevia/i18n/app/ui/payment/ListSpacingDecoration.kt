/*
 * Sets item offsets for RecyclerView children, with the rule chosen by the type code. Types 0 and
 * 1 cast data to a list and space items horizontally by layout position. Any other type casts data
 * to a UserWelfareFragment and adds bottom space under the last item of its adapter.
 */
package com.lanmevia.i18n.app.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.welfare.UserWelfareFragment
import toolkit.android.ui.util.DensityUtils.dpToPx
import util.AppUtils.roundDpToPx

class ListSpacingDecoration(
    private val data: Any,
    private val type: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            // The first item gets 16dp on the left and every other item 20dp; the last item also
            // gets 20dp on the right. With five items, position 4 gets 20dp on both sides.
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    outRect.left = dpToPx(16).toInt()
                } else {
                    outRect.left = dpToPx(20).toInt()
                }
                val itemCount = (data as List<Any>).size
                if (itemPosition == itemCount - 1) {
                    outRect.right = dpToPx(20).toInt()
                }
            }
            // Same spacing as type 0; only the list cast differs.
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == 0) {
                    outRect.left = dpToPx(16).toInt()
                } else {
                    outRect.left = dpToPx(20).toInt()
                }
                val itemCount = (data as List<*>).size
                if (itemPosition == itemCount - 1) {
                    outRect.right = dpToPx(20).toInt()
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Uses the adapter position, not the layout position, so the 68dp bottom gap
                // follows the welfare adapter's current item count.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == (data as UserWelfareFragment).mAdapter.itemCount - 1) {
                    outRect.bottom = roundDpToPx(68)
                }
            }
        }
    }
}
