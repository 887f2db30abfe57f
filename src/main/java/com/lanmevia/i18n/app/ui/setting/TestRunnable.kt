/*
 * Scrolls the network tester's console by kind. Kind 0 hands off to
 * TestRunScroller.scrollConsoleToEnd, and any other kind scrolls scrollerView fully down.
 */
package com.lanmevia.i18n.app.ui.setting

import androidx.core.widget.NestedScrollView

class TestRunnable(private val activity: NetworkTesterActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                TestRunScroller.scrollConsoleToEnd(activity)
            }
            else -> {
                // 130 is View.FOCUS_DOWN
                activity.scrollerView.fullScroll(130)
            }
        }
    }
}
