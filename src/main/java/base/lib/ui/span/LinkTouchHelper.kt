/*
 * Sets a link movement method on a text view and takes the press highlight from the first
 * TextDecoratorClick span in its text.
 */
package base.lib.ui.span

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Makes a text view's clickable spans answer touches. */
object LinkTouchHelper {
    @JvmStatic
    fun attach(textView: TextView) {
        textView.movementMethod = LinkMovementMethod.getInstance()
        val text = textView.text
        // Text that is not spanned keeps the default highlight.
        if (text is Spanned) {
            text.getSpans(0, text.length, TextDecoratorClick::class.java).firstOrNull()?.let {
                textView.highlightColor = it.pressedColor
            }
        }
    }
}
