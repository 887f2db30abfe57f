/*
 * Dispatches clicks from NotificationBookItem's views by kind: 0 calls listener, 1 calls
 * actionListener with the clicked view, and any other kind calls onExpandClick. Each path then
 * reports the click to Sensors Data tracking.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.annotation.SuppressLint
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class BookItemClickListener(private val item: NotificationBookItem, private val kind: Int) : View.OnClickListener {
    @SuppressLint("WrongConstant")
    override fun onClick(view: View) {
        Unit.let {
            when (kind) {
                0 -> item.listener?.invoke(item.message)
                1 -> item.actionListener?.invoke(item.message, view)
                else -> item.onExpandClick(view)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
