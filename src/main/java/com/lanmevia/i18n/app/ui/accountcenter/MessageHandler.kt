/*
 * Handles a login message result by closing the loading dialog, recording a login analytics event
 * tagged from the result code, and showing the result's message as a toast.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.util.Pair
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics
import app.model.MessageResult

class MessageHandler(private val fragment: AccountCenterFragment) : (Pair<String, MessageResult>) -> Unit {
    override fun invoke(loginPair: Pair<String, MessageResult>) {
        val type = loginPair.first
        fragment.getLoadingDialog().dismiss()
        SensorsAnalytics.trackLogin(
            type,
            "other",
            when (loginPair.second.code) {
                -2, -1 -> "n~1000"
                else -> "s~${loginPair.second.code}"
            },
            false
        )
        CommonUtils.showToast(fragment.requireContext(), loginPair.second.message)
    }
}
