/*
 * Shows a mask over the activity's decor view that highlights groups of target views, one group
 * per step. show attaches MaskContainer once the root view is attached to a window, and each
 * click, or back press when the mask intercepts it, calls updateHighlights to advance.
 * updateHighlights turns each target's screen position into a rectangle relative to the root's
 * padded content, gives it a rounded path, hands the group to the mask and drops that step. When
 * no steps are left it removes the mask and marks it hidden, after which show and updateHighlights
 * do nothing.
 */
package group.deny.highlight

import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import di.HighlightTarget
import group.deny.highlight.shape.HighlightShape
import group.deny.highlight.view.MaskContainer

class HighlightImpl(activity: FragmentActivity) {

    /**
     * Queue of steps; index 0 is the next group to draw and is removed once drawn.
     */
    private val highlightSteps = mutableListOf<MutableList<HighlightTarget>>()

    private val isCancelable = true

    private val rootView: ViewGroup = activity.window.decorView as ViewGroup

    private val maskContainer = MaskContainer(activity)

    /**
     * Once true it never goes back to false, so this instance cannot show the mask again.
     */
    private var isHidden = false
    private val clickListener = View.OnClickListener {
        if (isCancelable) {
            updateHighlights()
        }
    }

    fun show() {
        if (isHidden) {
            return
        }
        println()
        maskContainer.setOnClickListener(clickListener)
        rootView.run {
            // Before attachment screen positions are not known, so show is retried just before the
            // first draw.
            if (isAttachedToWindow.not()) {
                doOnPreDraw {
                    this@HighlightImpl.show()
                }
                return
            }
        }
        maskContainer.run {
            // In case overlay view is not initialized
            if (parent == null) {
                // Adding only when parent is null keeps a repeat show from adding the mask twice
                // or skipping a step.
                this@HighlightImpl.rootView.addView(
                    this,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                // Focus lets the mask receive the back key.
                if (interceptBackPressed) {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    setOnBackPressedCallback {
                        if (isCancelable) {
                            updateHighlights()
                        }
                    }
                }
                updateHighlights()
            }
        }
    }

    private fun updateHighlights() {
        if (isHidden) {
            return
        }
        println()
        if (highlightSteps.isEmpty()) {
            if (!isHidden) {
                isHidden = true
                maskContainer.isFocusable = false
                maskContainer.clearFocus()
                rootView.removeView(maskContainer)
                maskContainer.removeAllViews()
            }
            return
        }
        val highLights = highlightSteps[0]

        for (hight in highLights) {
            if (hight.view == null) {
                hight.view = rootView.findViewById<View>(View.NO_ID)
            }
            if (hight.shape == null) {
                // Targets without a shape get a default built from 2dp values converted to pixels.
                hight.shape = HighlightShape(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
                )
            }
        }
        for (hight in highLights) {
            val view = hight.view
            val rect = if (view == null) {
                RectF()
            } else {
                val loc = intArrayOf(0, 0)
                view.getLocationOnScreen(loc)
                RectF().apply {
                    left = loc[0].toFloat()
                    top = loc[1].toFloat()
                    right = left + view.width
                    bottom = top + view.height
                }
            }
            // Example: a view at screen y 300 inside a root at y 80 with top padding 20 ends with
            // top 300 - 80 - 20 = 200.
            with(intArrayOf(0, 0)) {
                rootView.getLocationOnScreen(this)
                rect.left -= get(0).toFloat()
                rect.right -= get(0).toFloat()
                rect.top -= get(1).toFloat()
                rect.bottom -= get(1).toFloat()
            }
            rect.left -= rootView.paddingLeft.toFloat()
            rect.right -= rootView.paddingLeft.toFloat()
            rect.top -= rootView.paddingTop.toFloat()
            rect.bottom -= rootView.paddingTop.toFloat()

            // The same RectF is kept on the target and used as the shape bounds, so both hold the
            // adjusted values.
            hight.rect = rect
            rect.left -= 0
            rect.top -= 0
            rect.right += 0
            rect.bottom += 0
            hight.shape?.let { shape ->
                shape.bounds = rect
                // Resetting first keeps a reused shape from holding the previous outline.
                shape.path.value.reset()
                shape.path.value.addRoundRect(
                    rect,
                    shape.width,
                    shape.height,
                    Path.Direction.CW
                )
            }
        }
        // Mask size is the root minus its padding, matching the coordinate space of the
        // rectangles.
        maskContainer.setRootWidth(rootView.width - rootView.paddingLeft - rootView.paddingRight)
        maskContainer.setRootHeight(rootView.height - rootView.paddingTop - rootView.paddingBottom)
        maskContainer.setHighLightParameters(highLights)
        // Removing the step after drawing makes the next click show the following group.
        highlightSteps.removeAt(0)
    }

    /** True while the mask is on screen. */
    val showing: Boolean
        get() = !isHidden && maskContainer.parent != null

    /** Removes the mask at once, whatever steps are left. */
    fun dismiss() {
        // With no steps left, updateHighlights takes its removal branch.
        highlightSteps.clear()
        updateHighlights()
    }
}
