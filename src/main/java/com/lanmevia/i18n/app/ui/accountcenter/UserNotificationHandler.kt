/*
 * Applies the user's badge data to the account center's hint texts and dots. Each badge section is
 * optional, and a missing section leaves its views unchanged. The pay badge's checked state and
 * the daily task badge's visibility are also written to preferences.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.view.View
import com.facebook.appevents.k_2
import app.model.UserBadge

class UserNotificationHandler(private val fragment: AccountCenterFragment) : (UserBadge) -> Unit {
    override fun invoke(badges: UserBadge) {
        badges.pay?.let {
            AccountCenterFragment.applyTextState(it, fragment.binding.accountCenterPayHint)
            // The pay badge's checked state is stored under a preference key each time this badge
            // arrives.
            k_2.b.edit().putBoolean("multiparty_payment", it.checked).apply()
        }
        badges.feedback?.let {
            if (it.visible) {
                fragment.binding.feedbackHintDot.visibility = View.VISIBLE
            } else {
                fragment.binding.feedbackHintDot.visibility = View.GONE
            }
            AccountCenterFragment.applyTextState(it, fragment.binding.accountCenterFeedbackHint)
        }
        badges.taskDaily?.let {
            // The daily task badge's visibility is saved to a preference before its hint text is
            // applied.
            fragment.viewModel.settings.store.pref.putBoolean("has_benefits", it.visible)
            AccountCenterFragment.applyTextState(it, fragment.binding.accountCenterBenefitsHint)
        }
        badges.message?.let {
            if (it.visible) {
                // Counts of 99 or more are capped and shown as "99", so 150 also shows 99.
                if (it.count >= 99) {
                    fragment.binding.messageHintDot.text = "99"
                } else {
                    fragment.binding.messageHintDot.text = it.count.toString()
                }
                fragment.binding.messageHintDot.visibility = View.VISIBLE
            } else {
                fragment.binding.messageHintDot.visibility = View.GONE
            }
        }
        badges.prizeCenter?.let { AccountCenterFragment.applyTextState(it, fragment.binding.accountCenterManagerHint) }
        badges.eventCenter?.let { event ->
            if (event.visible) {
                fragment.binding.pageHintDot.visibility = View.VISIBLE
            } else {
                // Unlike the other dots, the event dot becomes INVISIBLE rather than GONE, so it
                // keeps its layout space while hidden.
                fragment.binding.pageHintDot.visibility = View.INVISIBLE
            }
        }
    }
}
