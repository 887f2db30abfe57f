/*
 * Serves two buttons of ChapterDownloadFragment, chosen by action: 0 finishes the fragment with a
 * result, and any other value shows the loading state and reloads the download data. Each click is
 * then reported to Sensors Data tracking.
 */
package com.lanmevia.i18n.app.ui.download

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ChapterDownloadClickListener(private val fragment: ChapterDownloadFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.finishWithResult()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.loadDownloadData()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
