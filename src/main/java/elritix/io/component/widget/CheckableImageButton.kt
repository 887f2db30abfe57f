/*
 * An image button that stores a checked flag for the Checkable interface; setting or toggling it
 * only changes the flag and does not refresh the drawable state.
 */
package elritix.io.component.widget

import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

class CheckableImageButton @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : AppCompatImageButton(context, attrs), Checkable {
    private var checked = false
    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = !checked
    }
}
