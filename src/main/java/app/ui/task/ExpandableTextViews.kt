package app.ui.task

import android.widget.TextView
import elritix.io.component.widget.CustomExpandableTextView

/*
 * The text views of CustomExpandableTextView under the names its layout task (TaskRunnable kind 1)
 * reads: the first lines, the last line beside the toggle, and the collapse toggle.
 */

internal val CustomExpandableTextView.tvFirst: TextView
    get() = firstTextView

internal val CustomExpandableTextView.tvSecond: TextView
    get() = secondTextView

internal val CustomExpandableTextView.collapse: TextView
    get() = collapseView
