package com.evbetor.app.util

import android.view.ViewTreeObserver
import com.qiyukf.unicorn.widget.foldtextview.FoldSelfTextView

internal class GlobalLayoutListener(private val target: Any, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Kinds 0 and 1 both invoke a function. Any other kind needs a FoldSelfTextView, or the
        // cast throws.
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as () -> Unit).invoke()
            else -> FoldSelfTextView.c(target as FoldSelfTextView)
        }
    }
}
