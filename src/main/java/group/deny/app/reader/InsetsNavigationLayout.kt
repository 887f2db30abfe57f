/*
 * Adds the system window's bottom inset to this LinearLayout's bottom padding once, keeping its
 * children clear of the bottom system bar, then lets LinearLayout handle the insets as usual.
 */
package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsNavigationLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) :
    LinearLayout(context, attrs) {
    /**
     * Once true it never resets, so a later, different bottom inset is not applied and the first
     * one stays in the padding.
     */
    private var bottomInsetApplied = false
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The bottom system inset is added to the padding only once
        if (!bottomInsetApplied) {
            bottomInsetApplied = !bottomInsetApplied
            val systemWindowInsetBottom = insets.systemWindowInsetBottom
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + systemWindowInsetBottom
            )
        }
        return super.onApplyWindowInsets(insets)
    }
}
