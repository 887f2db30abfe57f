/*
 * Handles a click on the top-fans screen by kind: 0 reloads the ranking through the fragment's
 * view model, and any other value finishes the hosting activity. Each branch then reports the
 * click to analytics.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TopFansClickListener(
    val fragment: TopFansFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Retry loading the ranking
            0 -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.requestBookRewardList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Close the screen
            else -> {
                // requireActivity throws if the fragment is no longer attached to an activity.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
