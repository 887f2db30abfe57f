/*
 * Handles a click on a notification screen view, choosing what to do from the action code fixed at
 * construction. Code 1 opens NotificationActivity with type 1 through the fragment's result
 * launcher, and 2 goes back. Code 0, or any other code, shows loading and reloads the message
 * list.
 */
package com.lanmevia.i18n.app.ui.message

import android.content.Intent
import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationClickListener(
    @JvmField val fragment: NotificationFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.let {
                    it.disposables.clear()
                    it.requestMessageList(false)
                }
            }
            1 -> fragment.registerForActivityResult.launch(Intent(fragment.context, NotificationActivity::class.java).apply {
                putExtra("type", 1)
            })
            2 -> fragment.requireActivity().onBackPressed()
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.let {
                    it.disposables.clear()
                    it.requestMessageList(false)
                }
            }
        }
        // Reports the click to the Sensors analytics helper after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
