/*
 * Routes a view click to the web fragment by the action code fixed at construction, then reports
 * the click to the analytics helper in both branches.
 */
package com.lanmevia.i18n.app.ui.common

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// action 0 reloads the page, any other value closes the activity
class WebActionClickListener(
    val fragment: ExternalWebFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The binding must exist here, or the non-null assertion throws, so the listener
                // is only usable while the fragment's view is alive.
                fragment.binding!!.webView.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
