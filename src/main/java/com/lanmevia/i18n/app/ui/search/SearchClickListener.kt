/*
 * Runs one of several click actions on target, chosen by type, casting target to the class that
 * action needs. Every branch except the last then reports the click to Sensors auto-tracking,
 * while the LoginButton branch returns before tracking.
 */
package com.lanmevia.i18n.app.ui.search

import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import com.lanmevia.i18n.app.ui.vip.explain.PrivilegeExplainFragment
import com.lanmevia.i18n.app.ui.welfare.adapter.CheckInAdapter
import androidx.fragment.app.Fragment
import group.deny.highlight.HighlightImpl

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class SearchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target without checking, so a type paired with a target of another
        // class throws ClassCastException.
        when (type) {
            0 -> {
                (target as SearchResultFragment).apply {
                    searchKeyword(keyword)
                }
            }
            1 -> {
                (target as SearchHintFragment).apply {
                    clearHistory()
                }
            }
            2 -> {
                (target as SplashActivity).let { activity ->
                    activity.countDownTimer.cancel()
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to run
                    // the timer's end action at once.
                    activity.countDownTimer.onFinish()
                }
            }

            3 -> {
                (target as PrivilegeExplainFragment).apply {
                    activity?.onBackPressed()
                }
            }
            4 -> {
                (target as CheckInAdapter).apply {
                    onCheckInClick?.invoke()
                }
            }
            5 -> {
                (target as Fragment).apply {
                    requireActivity().finish()
                }
            }
            6 -> {
                (target as HighlightImpl).apply {
                    // Checked so that a click after the highlight has closed does nothing.
                    if (showing) {
                        dismiss()
                    }
                }
            }
            else -> {
                (target as LoginButton).performLogin()
                // Returning here skips trackViewOnClick for login clicks.
                return
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
