/*
 * Dispatches clicks from NotificationItem's views: kind 0 calls listener with the message, and any
 * other kind calls actionListener with the message and the clicked view. An unset handler is
 * skipped, but the click is still tracked.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models

import android.annotation.SuppressLint
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ItemClickListener(private val item: NotificationItem, private val kind: Int) : View.OnClickListener {
    @SuppressLint("WrongConstant")
    override fun onClick(view: View) {
        Unit.let {
            when (kind) {
                0 -> item.listener?.invoke(item.message)
                else -> item.actionListener?.invoke(item.message, view)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
