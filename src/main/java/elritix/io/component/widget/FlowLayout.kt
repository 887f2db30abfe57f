/*
 * Measures and places its children in wrapping rows. onMeasure and onLayout each apply the same
 * wrap rule, so a change to one must be matched in the other. Rows are top-aligned and take the
 * height of their tallest child. The spacing fields are read only during measure and layout, so a
 * new value shows after the next layout pass. Touches go to a GestureDetector only while an item
 * click listener is set.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.widget.TapGestureListener
import widget.ItemClickListener
import kotlin.math.max

/**
 * Lays its children out left to right and wraps to a new row when the next child would pass the
 * right padding. A tap on a child reports the child's index to the item click listener.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    @JvmField
    var horizontalSpacing: Int = 0

    @JvmField
    var verticalSpacing: Int = 0

    @JvmField
    var itemClickListener: ItemClickListener? = null

    private val tapDetector: GestureDetector

    init {
        // Long-press detection is turned off, so holding a touch produces no long-press callback.
        tapDetector = GestureDetector(context, TapGestureListener(this, 0))
        tapDetector.setIsLongpressEnabled(false)
    }

    open fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only consumes touches when someone listens for item clicks.
        if (itemClickListener == null) {
            return super.onTouchEvent(event)
        }
        tapDetector.onTouchEvent(event)
        // Returning true keeps this view receiving the later events of the gesture, which the
        // detector needs in order to see a tap complete.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        // With an unbounded width everything goes on one row.
        val limit = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else specWidth
        var rowWidth = paddingLeft
        var widest = 0
        var totalHeight = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // A row wraps only when it already holds a child, so a child wider than the limit gets
            // a row of its own. Example: limit 300, padding 10, horizontal spacing 8, three
            // children of width 120. The second child fits because 138+120+10 = 268 ≤ 300, but the
            // third wraps because 266+120+10 = 396 > 300.
            if (rowWidth > paddingLeft && rowWidth + childWidth + paddingRight > limit) {
                totalHeight += rowHeight + verticalSpacing
                rowWidth = paddingLeft
                rowHeight = 0
            }
            rowWidth += childWidth
            // widest is taken before the spacing is added, so spacing after the last child of a
            // row does not widen the view.
            widest = max(widest, rowWidth)
            rowWidth += horizontalSpacing
            rowHeight = max(rowHeight, childHeight)
        }
        // Adds the height of the last row, which the loop never closes. With no visible children
        // the height is just the padding.
        totalHeight += rowHeight + paddingBottom
        // widest already includes paddingLeft, so only paddingRight is added here.
        val width = if (widthMode == MeasureSpec.EXACTLY) specWidth else widest + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // The same wrap rule as in onMeasure, using the laid-out width in place of the spec
            // width.
            if (x > paddingLeft && x + childWidth > right) {
                x = paddingLeft
                y += rowHeight + verticalSpacing
                rowHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            x += childWidth + horizontalSpacing
            rowHeight = max(rowHeight, childHeight)
        }
    }
}
