/*
 * Runs a confirmed cache clear chosen by kind. Kind 0 runs CacheTask on the activity in the
 * background and shows 0KB for the image cache right away. Any other kind shows a loading dialog
 * while CacheTask runs on filesDir.
 */
package com.lanmevia.i18n.app.ui.setting

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evbetor.app.widget.LoadingDialog
import io.reactivex.schedulers.Schedulers

class CacheClearRunnable(private val activity: SettingActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Observable.fromCallable(CacheTask(activity, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
                activity.imageCacheSizeView.text = "0KB"
            }
            else -> {
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.message = "正在清除书籍数据"
                loadingDialog.show()
                val filesDir = activity.filesDir
                // Work runs on the io scheduler and results arrive on the main thread, where the
                // dialog and views may be touched.
                val source = Observable.fromCallable<Any>(CacheTask(filesDir, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The loading dialog is dismissed first, then the book cache size is reset
                val withDismiss = source.doOnNext(NetworkProbeTask(loadingDialog))
                withDismiss.doOnNext(SettingEventConsumer(activity, 5)).subscribe()
            }
        }
    }
}
