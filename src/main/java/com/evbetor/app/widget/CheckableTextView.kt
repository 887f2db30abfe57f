/*
 * A text view that implements Checkable and reports its checked flag as the state_checked drawable
 * state, so that state-list drawables and colors follow it.
 */
package com.evbetor.app.widget

import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView : AppCompatTextView, Checkable {

    protected constructor() : super(null)

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )

        /**
         * Merges two non-null state sets.
         * @return the merged array of states.
         */
        protected fun mergeStates(stateSet: IntArray, additionalStates: IntArray): IntArray {
            return mergeDrawableStates(stateSet, additionalStates)
        }
    }

    private var checked: Boolean = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so that state_checked fits in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            // View.mergeDrawableStates writes into drawableState in place, so its return value is
            // not needed.
            mergeStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Refreshes the drawable state only when the value really changes.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // Goes through setChecked so that the drawable state is refreshed.
        isChecked = !checked
    }
}
