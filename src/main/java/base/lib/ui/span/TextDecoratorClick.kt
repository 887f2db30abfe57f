package base.lib.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable run of text drawn in [textColor] (underlined when [underline]); [pressedColor] is the
 * highlight behind it while it is pressed (LinkTouchHelper applies it).
 */
abstract class TextDecoratorClick(
    val pressedColor: Int,
    private val textColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = underline
    }
}
