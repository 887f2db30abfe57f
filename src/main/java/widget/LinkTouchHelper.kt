package widget

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the links of [textView] (its ClickableSpans) take taps without the view becoming
 * selectable: a finger down on a link presses it (a [MenuClickListener] is drawn in its pressed
 * colour), lifting it on the same link taps it. Events off any link are left to the view.
 */
class LinkTouchHelper(private val textView: TextView) {

    private var pressedSpan: ClickableSpan? = null

    /** Handles [event]; true when it was a touch on a link. */
    fun helpTouchEvent(event: MotionEvent): Boolean {
        val text = textView.text as? Spannable ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = spanAt(text, event)
                setPressed(pressedSpan, true)
                return pressedSpan != null
            }
            MotionEvent.ACTION_MOVE -> {
                val span = spanAt(text, event)
                if (span !== pressedSpan) {
                    setPressed(pressedSpan, false)
                    pressedSpan = null
                }
                return span != null
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan
                pressedSpan = null
                setPressed(span, false)
                if (span != null && spanAt(text, event) === span) {
                    span.onClick(textView)
                    return true
                }
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                setPressed(pressedSpan, false)
                pressedSpan = null
                return false
            }
        }
        return false
    }

    private fun setPressed(span: ClickableSpan?, pressed: Boolean) {
        if (span is MenuClickListener) {
            span.pressed = pressed
            textView.invalidate()
        }
    }

    private fun spanAt(text: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = textView.layout ?: return null
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
