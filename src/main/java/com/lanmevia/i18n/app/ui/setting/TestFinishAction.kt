package com.lanmevia.i18n.app.ui.setting

import io.reactivex.functions.Action
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView

class TestFinishAction(private val activity: NetworkTesterActivity) : Action {
    /**
     * This runs when the probe completes. The scroll is posted so it runs after the pending UI
     * work for the final text.
     */
    override fun run() {
        (activity.reportButton.value as Button).isEnabled = true
        (activity.progressBar.value as ProgressBar).visibility = View.GONE
        (activity.scrollerView.value as NestedScrollView).post(TestRunnable(activity, 1))
    }
}
