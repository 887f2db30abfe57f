/*
 * Handles a dialog button by mode: 0 passes a fixed help URL to UriRouter, and any other value
 * opens renewal management for the fragment's subscription id, or an empty string without vip
 * info.
 */
package com.lanmevia.i18n.app.ui.vip

import android.content.DialogInterface
import channel.ChannelUtils
import app.navigation.UriRouter

class UserVIPDialogClickListener(
    private val fragment: UserVIPFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> UriRouter().routeUrl(fragment.requireContext(), "https://h5/agreement/member_help")
            else -> ChannelUtils.openManagementRenewal(fragment.requireContext(), fragment.vipInfo?.subscriptionId ?: "")
        }
    }
}
