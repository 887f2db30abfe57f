/*
 * Handles the account-center screen's clicks from three sources: the toolbar menu, the list
 * adapter and the banner. List and banner clicks hand a link to UriRouter and fall back to the
 * login screen when routing returns false.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.widget.OnBannerItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.setting.SettingActivity
import app.model.MenuItem as AccountCenterItem
import app.navigation.UriRouter

class AccountCenterActionListener(
    val fragment: AccountCenterFragment,
    val kind: Int

) : BaseQuickAdapter.OnItemClickListener, OnBannerItemClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Only the settings id opens a screen, but every item still reaches the tracking call and is
     * reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.account_center_settings -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SettingActivity::class.java))
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Entries that are not an AccountCenterItem are ignored.
        val data = adapter.data[position]
        if (data is AccountCenterItem) {
            val item = data

            val route = UriRouter().routeString(fragment.requireContext(), item.link, "mine")
            // A failed route opens login with the same "mine" source tag used for routing.
            if (!route) {
                LoginActivity.startLogin(fragment.requireContext(), "mine")
            }
        }
    }

    override fun onItemClick(item: Any?) {
        // The item must be an ActOperation or the cast throws; the fallback login still uses the
        // "mine" tag.
        if (!UriRouter().routeString(fragment.requireContext(), (item as ActOperation).url, "")) {
            LoginActivity.startLogin(fragment.requireContext(), "mine")
        }
    }
}
