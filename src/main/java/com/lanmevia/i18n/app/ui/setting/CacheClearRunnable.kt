package com.lanmevia.i18n.app.ui.setting

import io.reactivex.internal.functions.b_2
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evbetor.app.widget.LoadingDialog
import vi.SchedulerProvider

/**
 * kind 0 clears the image cache; any other kind clears book data under filesDir behind a loading
 * dialog.
 */
class CacheClearRunnable(private val activity: SettingActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                io.reactivex.internal.operators.observable.r_2(CacheTask(activity, 3)).subscribeOn(SchedulerProvider.io).observeOn(AndroidSchedulers.mainThread()).subscribe()
                // The label is reset at once, without waiting for the clearing task to finish.
                activity.imageCacheSizeView.text = "0KB"
            }
            else -> {
                // The dialog stays shown until the task's Boolean result reaches
                // NetworkProbeTask.accept, which dismisses it.
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.message = "正在清除书籍数据"
                loadingDialog.show()
                val filesDir = activity.filesDir
                val source = io.reactivex.internal.operators.observable.r_2(CacheTask(filesDir, 1)).subscribeOn(SchedulerProvider.io).observeOn(AndroidSchedulers.mainThread())
                // The loading dialog is dismissed first, then the book cache size is reset
                val withDismiss = io.reactivex.internal.operators.observable.k_2(source, NetworkProbeTask(loadingDialog), b_2.d, b_2.c)
                io.reactivex.internal.operators.observable.k_2(withDismiss, SettingEventConsumer(activity, 5), b_2.d, b_2.c).subscribe()
            }
        }
    }
}
