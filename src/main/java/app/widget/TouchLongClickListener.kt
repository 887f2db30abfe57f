package app.widget

import android.view.View

/**
 * Consumes a long click, so the view's default long-press action (such as starting a text
 * selection or showing a context menu) does not run.
 */
class TouchLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
