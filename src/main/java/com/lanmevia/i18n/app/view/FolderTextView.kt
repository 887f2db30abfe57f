package com.lanmevia.i18n.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that folds long text: folded it shows at most [foldLines] lines and ends a cut text
 * with an ellipsis; [setExpand] unfolds it, and tapping the text toggles it unless touch is
 * disabled.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Lines shown while folded (the max lines the layout gave, or 2). */
    private val foldLines: Int = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 2

    private var expanded = false
    private var touchDisabled = false

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = foldLines
    }

    fun setExpand(expand: Boolean) {
        expanded = expand
        maxLines = if (expand) Int.MAX_VALUE else foldLines
        ellipsize = if (expand) null else TextUtils.TruncateAt.END
    }

    /** True while folded text is cut (there is more to show). */
    fun canExpand(): Boolean {
        if (expanded) return false
        val layout = layout ?: return false
        val lines = layout.lineCount
        return lines > foldLines || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
    }

    fun setDisableTouche(disable: Boolean) {
        touchDisabled = disable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchDisabled) return false
        if (event.action == MotionEvent.ACTION_UP && (canExpand() || expanded)) {
            setExpand(!expanded)
        }
        return super.onTouchEvent(event)
    }
}
