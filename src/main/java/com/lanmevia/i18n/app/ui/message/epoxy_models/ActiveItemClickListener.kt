/*
 * Routes a click on a NotificationActiveItem view to one of that item's handlers, chosen by kind,
 * and then reports the click to Sensors Data auto-tracking.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.annotation.SuppressLint
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ActiveItemClickListener(private val item: NotificationActiveItem, private val kind: Int) : View.OnClickListener {
    @SuppressLint("WrongConstant")
    override fun onClick(view: View) {
        Unit.let {
            when (kind) {
                0 -> item.listener?.invoke(item.message)
                1 -> item.actionListener?.invoke(item.message, view)
                else -> {
                    // Any kind other than 0 or 1 goes to onActionClick and returns early, so these
                    // clicks skip the trackViewOnClick call below.
                    item.onActionClick(view)
                    return
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
