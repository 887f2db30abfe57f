/*
 * Supplies gesture callbacks for three container kinds chosen by kind: 0 for a FlowLayout, 1 for a
 * GestureWebView and 2 for a GridFlowLayout. group must be of the type matching kind, because each
 * branch casts it and a mismatch throws ClassCastException. For the flow layouts, a single tap is
 * mapped to the child under it and reported by index; for the web view, small scrolls are turned
 * into clicks. Other kinds fall back to the default SimpleOnGestureListener behaviour.
 */
package app.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import debug.DebugLog
import elritix.io.component.widget.FlowLayout
import elritix.io.component.widget.GestureWebView
import elritix.io.component.widget.GridFlowLayout

class TapGestureListener(val group: ViewGroup, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        val result: Boolean
        when (kind) {
            // Returning true for the two flow layouts reports the down event as consumed. A caller
            // that returns the detector's result from onTouchEvent needs this to receive the later
            // up event.
            0 -> result = true
            2 -> result = true
            else -> result = super.onDown(e)
        }
        return result
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        var result: Boolean
        when (kind) {
            1 -> {
                val webView = group as GestureWebView
                // Both distances are measured since the previous scroll callback, so this catches
                // small movement between callbacks rather than the total drag length.
                if (Math.abs(distanceX) < webView.maxDistance && Math.abs(distanceY) < webView.maxDistance) {
                    // small movements count as a click, at most once per second
                    if (System.currentTimeMillis() - webView.lastGestureTime > 1000L) {
                        webView.performClick()
                        webView.lastGestureTime = System.currentTimeMillis()
                    }

                    result = true
                } else {
                    result = super.onScroll(e1, e2, distanceX, distanceY)
                }
            }

            else -> result = super.onScroll(e1, e2, distanceX, distanceY)
        }
        return result
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        var handled: Boolean
        when (kind) {
            0 -> {
                val x = e.x.toInt()
                val y = e.y.toInt()
                val layout = group as FlowLayout
                // Coordinates are in the layout's own space, truncated to whole pixels; the
                // reported index is the child's position among the layout's children.
                val view = DebugLog.findChildViewAt(layout, x, y)
                if (view != null && layout.itemClickListener != null) {
                    val index = layout.indexOfChild(view)
                    layout.itemClickListener?.onItemClick(index)
                    handled = true
                } else {
                    handled = super.onSingleTapUp(e)
                }
            }

            2 -> {
                val x = e.x.toInt()
                val y = e.y.toInt()
                val layout = group as GridFlowLayout
                val view = DebugLog.findChildViewAt(layout, x, y)
                if (view != null && layout.itemClickListener != null) {
                    val index = layout.indexOfChild(view)
                    layout.itemClickListener?.onItemClick(index)
                    handled = true
                } else {
                    handled = super.onSingleTapUp(e)
                }
            }

            else -> handled = super.onSingleTapUp(e)
        }
        return handled
    }
}
