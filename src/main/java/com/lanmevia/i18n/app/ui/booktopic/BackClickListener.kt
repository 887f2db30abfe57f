/*
 * Handles a back tap by asking the fragment's activity to go back; with no activity attached, only
 * the click tracking runs.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(private val fragment: BookTopicFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
