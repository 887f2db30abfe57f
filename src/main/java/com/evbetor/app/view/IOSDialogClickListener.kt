/*
 * Handles the two IOSDialog buttons: kind 0 runs onNegative, and any other kind runs onPositive.
 */
package com.evbetor.app.view

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class IOSDialogClickListener(
    val dialog: IOSDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val iosDialog = dialog
                // The callback is read at click time, so one assigned after the dialog is shown
                // still runs, and it runs before dismiss.
                val call = iosDialog.onNegative
                call.invoke()
                iosDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                val iosDialog = dialog
                val call = iosDialog.onPositive
                call.invoke()
                iosDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
