/*
 * Serves two buttons: type 0 is the toolbar's back arrow and goes back through the activity, while
 * any other type is the status layout's retry, which shows loading and reloads page one before the
 * click is tracked.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ToolbarOrRetryClickListener(private val fragment : GenreSearchListFragment, private val type : Int) : View.OnClickListener {

    override fun onClick(v : View?) {
        when (type) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                fragment.stateHelper.showLoading()
                fragment.requestFirstPage()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
