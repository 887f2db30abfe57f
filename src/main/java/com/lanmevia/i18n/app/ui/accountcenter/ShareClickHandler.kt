/*
 * Shares a plain-text app invitation through the system chooser, then enqueues background work
 * through WorkScheduler, and unlike the other account-center actions it does not go through
 * requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import app.resources.StringIds
import app.work.WorkScheduler
import com.lanmevia.i18n.app.R

internal class ShareClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        val title = fragment.getString(R.string.share)
        // The link is appended directly to the localized message, so any separating space must
        // come from the string resource.
        val content = fragment.getString(R.string.share_app_message) +
            "http://app.example/web/share/index.html"
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.SUBJECT", title)
        intent.putExtra("android.intent.extra.TEXT", content)
        // The chooser title is looked up through StringIds, while the subject uses R.string.share.
        context.startActivity(Intent.createChooser(intent, context.getString(StringIds.share)))
        // Enqueued as soon as startActivity returns, whether or not the user completes the share.
        WorkScheduler.enqueueFinishBenefits()
    }
}
