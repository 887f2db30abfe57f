package com.evbetor.app.ui.giftpackage.dialog

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a hairline under each reward row but the last; the rows keep their full quarter height.
 */
class GiftRewardItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), bottom - 1, child.right.toFloat(), bottom, paint)
        }
    }
}
