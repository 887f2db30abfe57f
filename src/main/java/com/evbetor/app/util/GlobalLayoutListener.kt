/*
 * Invokes the stored function on every global layout pass; target must be a () -> Unit for either
 * kind, or the cast fails.
 */
package com.evbetor.app.util

import android.view.ViewTreeObserver

internal class GlobalLayoutListener(private val target: Any, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Kinds 0 (added) and 1 (removed) both invoke the function.
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            else -> (target as () -> Unit).invoke()
        }
    }
}
