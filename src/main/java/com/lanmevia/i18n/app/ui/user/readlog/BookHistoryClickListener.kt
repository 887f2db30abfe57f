/*
 * Dispatches the history screen's clicks by kind: 0 goes back, and any other value retries
 * loading; both report the click to analytics.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookHistoryClickListener(val fragment: BookHistoryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                // Clears the view model's held subscriptions before observerHistory adds a new
                // one.
                fragment.mViewModel.clearDisposables()
                fragment.mViewModel.observerHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
