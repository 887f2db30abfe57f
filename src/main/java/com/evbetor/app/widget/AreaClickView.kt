/*
 * Maps touches on the image to one of two fractional regions and reports a finished tap through
 * the handler. The down event records which region the gesture began in. The up event fires the
 * handler only when it lands in that same region. A cancel, or an up anywhere else, clears the
 * record.
 */
package com.evbetor.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with two tappable regions, given as fractions of the view's width and height (left,
 * top, right, bottom): a tap that starts and ends inside [cancelArea] reports AREA_CANCEL, inside
 * [confirmArea] AREA_CONFIRM, to [clickHandler]. Taps elsewhere do nothing.
 */
class AreaClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cancelArea: RectF? = null

    var confirmArea: RectF? = null

    var clickHandler: ((view: AreaClickView, area: Int) -> Unit)? = null

    private var downArea = AREA_NONE

    /**
     * Converts the pixel point to fractions of the view size before testing the rects, so on a
     * 200x100 view a tap at (50, 80) is tested as (0.25, 0.8). A zero-sized view returns AREA_NONE
     * rather than dividing by zero. The cancel rect is tested first, so where the two rects
     * overlap the tap counts as cancel.
     */
    private fun areaAt(x: Float, y: Float): Int {
        if (width == 0 || height == 0) return AREA_NONE
        val fx = x / width
        val fy = y / height
        return when {
            cancelArea?.contains(fx, fy) == true -> AREA_CANCEL
            confirmArea?.contains(fx, fy) == true -> AREA_CONFIRM
            else -> AREA_NONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downArea = areaAt(event.x, event.y)
                // Claiming the down only when it hits a region lets the matching up reach this
                // view; outside the regions the image view's own handling decides.
                return downArea != AREA_NONE || super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                val area = areaAt(event.x, event.y)
                // An up that ends in another region, or in none, is not a click; the record is
                // cleared either way so the next gesture starts fresh.
                if (area != AREA_NONE && area == downArea) {
                    downArea = AREA_NONE
                    clickHandler?.invoke(this, area)
                    return true
                }
                downArea = AREA_NONE
            }
            MotionEvent.ACTION_CANCEL -> downArea = AREA_NONE
        }
        return super.onTouchEvent(event)
    }

    companion object {
        const val AREA_NONE = -1
        const val AREA_CANCEL = 0
        const val AREA_CONFIRM = 1
    }
}
