/*
 * Runs when a test run completes: it re-enables reportButton, hides the progress bar and posts a
 * scroll of the console to its bottom.
 */
package com.lanmevia.i18n.app.ui.setting

import io.reactivex.functions.Action
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView

class TestFinishAction(private val activity: NetworkTesterActivity) : Action {
    override fun run() {
        activity.reportButton.isEnabled = true
        activity.progressBar.visibility = View.GONE
        activity.scrollerView.post(TestRunnable(activity, 1))
    }
}
