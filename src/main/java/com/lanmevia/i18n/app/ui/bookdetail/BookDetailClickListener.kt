/*
 * Reacts to a click according to kind: 0 finishes the activity through
 * supportFinishAfterTransition, so a shared-element return transition can run; any other value
 * toggles expand on the activity's introView.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import elritix.io.component.widget.CustomExpandableTextView

class BookDetailClickListener(
    val activity: BookDetailActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.supportFinishAfterTransition()
            else -> {
                // Toggles the expanded state of the book description
                val textView: CustomExpandableTextView = activity.introView
                textView.expand = !textView.expand
            }
        }
    }
}
