/*
 * Handles a tap on one menu row by its index. Indexes 0, 1 and 2 report BACK, REFRESH and FORWARD
 * to the dialog's dismissCallback and close the dialog. Index 3 reports REPORT but leaves the
 * dialog open, and any other index only closes it.
 */
package com.lanmevia.i18n.app.ui.common

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExternalWebMenuClickListener(
    private val dialog: MenuDialog,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The callback runs before dismiss, and every branch ends by recording the click
                // with the Sensors Data tracker.
                dialog.dismissCallback?.invoke(Action.BACK)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.dismissCallback?.invoke(Action.REFRESH)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                dialog.dismissCallback?.invoke(Action.FORWARD)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                dialog.dismissCallback?.invoke(Action.REPORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
