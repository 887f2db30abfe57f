/*
 * A text view with a checked flag that appears as the platform checked drawable state, so state
 * lists on it can react. A real change in setChecked triggers a drawable-state refresh, which
 * calls onCreateDrawableState to merge the checked state in.
 */
package elritix.io.component.widget

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : AppCompatTextView(context, attrs), Checkable {
    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot leaves room for the checked state, which mergeDrawableStates writes into
        // this same array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeStateArrays(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Unchanged values skip the refresh, so repeated calls with the same flag cost nothing.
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
