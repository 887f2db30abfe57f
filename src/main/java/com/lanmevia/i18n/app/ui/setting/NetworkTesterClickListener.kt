/*
 * Handles the network tester's buttons by kind. Kind 0 starts a fresh test run, kind 1 copies the
 * report to the clipboard and any other kind goes back; every click is then reported for tracking.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NetworkTesterClickListener(private val activity: NetworkTesterActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The report starts empty, and reportButton stays disabled until TestFinishAction
                // re-enables it when the run completes.
                activity.consoleBuffer.setLength(0)
                activity.reportButton.setEnabled(false)
                activity.progressBar.setVisibility(View.VISIBLE)
                // Any earlier run is disposed so its probe stops emitting. The new Disposable is
                // kept so the next click can cancel this run.
                activity.disposable?.dispose()
                // Each report update is passed on through onNext; the finish action restores the UI on completion
                val source = Observable.create(NetworkProbeTask(activity)).subscribeOn(
                    Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread())
                val withUpdates = source.doOnNext(
                    FunctionAdapter(0, TestRunScroller(activity)))
                activity.disposable = withUpdates.doOnComplete(
                    TestFinishAction(activity)).subscribe()
            }
            1 -> {
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("test", activity.consoleBuffer))
                CommonUtils.showToast(activity, "已拷貝檢測結果")
            }
            else -> {
                activity.onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
