/*
 * Click handler for ReaderProgressDialog buttons: action 0 only closes the dialog, and any other
 * action reopens the reader at the chapter and position in the dialog's saved read log, then
 * closes it.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.reader.ReaderActivity
import app.model.ReadLog

class ReaderDialogClickListener(dialog: ReaderProgressDialog, action: Int) : View.OnClickListener {
    val action: Int
    val dialog: ReaderProgressDialog

    init {
        this.action = action
        this.dialog = dialog
    }

    override fun onClick(v: View) {
        val dialog = this.dialog
        when (action) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            else -> {
                // listener must hold the ReaderActivity second and the ReadLog third, or the casts
                // throw; when it is null only the dismiss runs.
                val listener = dialog.listener
                if (listener != null) {
                    val activity = listener.second as ReaderActivity
                    val readLog = listener.third as ReadLog
                    activity.setLoadingVisible(true)
                    activity.mViewModel.loadChapter(false, readLog.chapterId, readLog.position.toLong())
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
    }
}
