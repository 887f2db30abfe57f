/*
 * Handles view clicks by mode: 0 opens renewal management for the fragment's subscription id
 * (empty without vip info), 1 starts PrivilegeExplainActivity, and any other value triggers the
 * host activity's back handling.
 */
package com.lanmevia.i18n.app.ui.vip

import android.content.Intent
import android.view.View
import channel.ChannelUtils
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainActivity

class UserVIPClickListener(private val fragment: UserVIPFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> ChannelUtils.openManagementRenewal(fragment.requireContext(), fragment.vipInfo?.subscriptionId ?: "")
            1 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, PrivilegeExplainActivity::class.java))
            }
            else -> fragment.activity?.onBackPressed()
        }
    }
}
