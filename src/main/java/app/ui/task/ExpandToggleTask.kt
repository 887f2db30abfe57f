package app.ui.task

import android.view.View
import elritix.io.component.widget.CustomExpandableTextView

/**
 * Runs after the last line of an expanded CustomExpandableTextView was laid out: when that line
 * plus the toggle ([toggleWidth]) does not fit the parent's width, the collapse toggle goes below
 * it; otherwise the expand toggle is shown beside it. Only ever shows a toggle, never hides one.
 */
class ExpandToggleTask(
    private val toggleWidth: Int,
    private val kind: Int,
    private val view: CustomExpandableTextView
) : Runnable {
    override fun run() {
        val parentWidth = (view.parent as View).measuredWidth
        if (view.tvSecond.measuredWidth + toggleWidth > parentWidth) {
            view.collapse.visibility = View.VISIBLE
        } else {
            view.expandView.visibility = View.VISIBLE
        }
    }
}
