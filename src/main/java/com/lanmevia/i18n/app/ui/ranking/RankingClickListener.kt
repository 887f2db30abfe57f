/*
 * Handles clicks on the ranking screen by kind: kind 0 leaves through the activity's back
 * handling, any other kind shows loading and asks the fragment's view model to request the ranking
 * types again, and both record the click.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankingClickListener(private val fragment: RankingFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) { when (kind) {
        0 -> {
            fragment.activity?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        else -> {
            fragment.mStateHelper.showLoading()
            fragment.mViewModel.clearDisposables()
            fragment.mViewModel.requestRankingTypeList()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    } }
}
