/*
 * A LinearLayout that keeps a checked flag and exposes it to drawables as the platform checked
 * state, so state-list backgrounds can react. setChecked refreshes the drawable state only on a
 * real change, which makes the framework call onCreateDrawableState again to merge the checked
 * state in.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

class CheckableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Checkable {
    private var checked = false
    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to write the checked state
        // into this array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeStateArrays(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private fun mergeStateArrays(stateSet: IntArray, toMerge: IntArray): IntArray {
            return View.mergeDrawableStates(stateSet, toMerge)
        }
    }
}
