package com.lanmevia.i18n.app.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.internal.functions.b_2
import io.reactivex.android.schedulers.AndroidSchedulers
import vi.SchedulerProvider

/**
 * kind selects the action: 0 runs the probe, 1 copies the report to the clipboard, and any other
 * value goes back.
 */
class NetworkTesterClickListener(private val activity: NetworkTesterActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The probe task appends to this same buffer, so clearing it first keeps a new run
                // from extending the previous report.
                activity.consoleBuffer.setLength(0)
                (activity.reportButton.value as Button).setEnabled(false)
                (activity.progressBar.value as ProgressBar).setVisibility(View.VISIBLE)
                // Disposing an earlier run makes that probe stop at its next disposal check
                // instead of emitting more updates.
                activity.disposable?.dispose()
                // Each report update is passed on through onNext; the finish action restores the UI on completion
                val source = io.reactivex.internal.operators.observable.f_2(NetworkProbeTask(activity), 0).subscribeOn(
                    SchedulerProvider.io).observeOn(
                    AndroidSchedulers.mainThread())
                val withUpdates = io.reactivex.internal.operators.observable.k_2(
                    source, FunctionAdapter(0, TestRunScroller(activity)), b_2.d, b_2.c)
                activity.disposable = io.reactivex.internal.operators.observable.k_2(
                    withUpdates, b_2.d, b_2.d, TestFinishAction(activity)).subscribe()
            }
            1 -> {
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("test", activity.consoleBuffer))
                CommonUtils.showToast(activity, "已拷貝檢測結果")
            }
            else -> {
                activity.onBackPressed()
            }
        }
        // Click tracking runs after every branch, including the back action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
