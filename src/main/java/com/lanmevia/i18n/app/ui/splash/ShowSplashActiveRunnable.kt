/*
 * Reveals the promotional splash view, shows or hides the logo text and icon by the flags the
 * activity computed, then starts the activity's countdown timer.
 */
package com.lanmevia.i18n.app.ui.splash

import android.view.View

class ShowSplashActiveRunnable(private val activity: SplashActivity, private val showLogoText: Boolean, private val showLogoIcon: Boolean) : Runnable {
    override fun run() {
        activity.binding.activeView.visibility = View.VISIBLE
        activity.binding.logoText.visibility = if (showLogoText) View.VISIBLE else View.GONE
        activity.binding.logoImage.visibility = if (showLogoIcon) View.VISIBLE else View.GONE
        activity.countDownTimer.start()
    }
}
