/*
 * A RecyclerView inside a ViewPager2 that decides, gesture by gesture, whether it or the pager
 * handles a drag. dispatchTouchEvent first lets the list handle each event.
 * handleInterceptTouchEvent then uses the nearest pager's orientation to block parent interception
 * on down, and settles on move by the dominant axis and scrollability. downX, downY and
 * intercepting carry state across one gesture.
 */
package elritix.io.component.widget

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.math.sign

class NestedScrollableRecyclerView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /**
     * Set once a move is claimed by this list and reset only on the next down, so later moves
     * cannot hand the gesture back.
     */
    private var intercepting = false
    /**
     * Taken from the platform touch slop, so small jitter does not pass the slop check.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Walks up the parents to the nearest ViewPager2, or null if none; recomputed on every access.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as? ViewPager2
        }


    private fun canScrollInDirection(direction: Int, delta: Float): Boolean {
        // The scroll direction is the opposite sign of the finger delta: a delta of 30 checks
        // direction -1.
        val sign = -sign(delta).roundToInt()
        return when (direction) {
            ViewPager2.ORIENTATION_HORIZONTAL -> canScrollHorizontally(sign)
            ViewPager2.ORIENTATION_VERTICAL -> canScrollVertically(sign)
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // With no ViewPager2 ancestor, normal touch handling applies unchanged.
        val orientation = parentViewPager?.orientation ?: return
        println("NestedScrollableRecyclerView handleInterceptTouchEvent--->${e.action}")
        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(orientation, -1f) &&
            !canScrollInDirection(orientation, 1f)
        ) {
            return
        }
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                intercepting = false
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // By calling canScrollInDirection with orientation, we effectively ask the
                // "Can I continue in the same direction as the parent?"
                val dx: Float = e.x - downX
                val dy: Float = e.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // The pager's axis counts at half weight: in a horizontal pager, dx 20 and dy 12
                // scale to 10 and 12, so vertical is dominant.
                val scaledDx: Float = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy: Float = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // A move mostly across the pager's axis lets the parent intercept. Otherwise
                    // the list claims the gesture if it can still scroll against the drag, or else
                    // hands it to the parent.
                    if (!intercepting && isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (!intercepting && canScrollInDirection(
                            orientation, if (isVpHorizontal) dx else dy
                        )
                    ) {
                        intercepting = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (!intercepting) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = super.dispatchTouchEvent(ev)
        handleInterceptTouchEvent(ev)
        return result
    }


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

}
