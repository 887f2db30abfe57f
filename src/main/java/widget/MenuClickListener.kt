package widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable stretch of text drawn in [normalColor] without an underline. [pressedColor] is used
 * while [pressed] is set; subclasses say what a tap does.
 */
abstract class MenuClickListener(
    private val normalColor: Int,
    private val pressedColor: Int
) : ClickableSpan() {

    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = false
    }

    abstract override fun onClick(widget: View)
}
