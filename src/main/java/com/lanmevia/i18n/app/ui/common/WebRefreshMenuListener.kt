/*
 * Handles the web fragment's swipe-to-refresh gesture and toolbar menu, sharing the fragment's
 * binding. Both refresh paths reset the progress bar to 0, show it and reload the web view, while
 * the more item builds a menu dialog and shows it in the fragment's child fragment manager.
 */
package com.lanmevia.i18n.app.ui.common

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

class WebRefreshMenuListener(
    val fragment: ExternalWebFragment
) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding!!.webProgress.progress = 0
        fragment.binding!!.webProgress.visibility = View.VISIBLE
        fragment.binding!!.webView.reload()
        // The swipe spinner is cleared as soon as the reload starts, leaving the progress bar to
        // show loading.
        fragment.binding!!.webRefreshLayout.isRefreshing = false
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.web_action_refresh -> {
                fragment.binding!!.webProgress.progress = 0
                fragment.binding!!.webProgress.visibility = View.VISIBLE
                fragment.binding!!.webView.reload()
            }
            R.id.web_action_more -> {
                val menuDialog = fragment.createMenuDialog()
                menuDialog.showDialog(fragment.childFragmentManager)
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returns true for every item, unmatched ids included, so the click always counts as
        // handled.
        return true
    }
}
