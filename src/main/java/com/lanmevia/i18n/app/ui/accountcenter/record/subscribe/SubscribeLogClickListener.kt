/*
 * Type 0 hands a click on the batch log screen to the activity's back handling; any other type
 * re-requests the log, and each click is then tracked.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SubscribeLogClickListener(private val fragment: BatchSubscribeLogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            LISTENER_CLICK_BACK -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Offset 0 reloads from the first row.
                fragment.viewModel.pageSubject.onNext(DEFAULT_VALUE)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        private const val LISTENER_CLICK_BACK = 0

        private const val DEFAULT_VALUE = 0
    }
}
