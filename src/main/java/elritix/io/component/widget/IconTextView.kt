package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A text label with an icon drawn before it (the start compound drawable); setIcon swaps the icon
 * and keeps the text.
 */
open class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 0 removes the icon.
     */
    fun setIcon(resId: Int) {
        val icon = if (resId == 0) null else ContextCompat.getDrawable(context, resId)
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, current[1], current[2], current[3])
    }
}
