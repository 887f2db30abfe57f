/*
 * Runs a five-second countdown that ticks each second; each tick shows the remaining seconds
 * rounded up, so 4300 ms left shows 5, and finishing navigates onward.
 */
package com.lanmevia.i18n.app.ui.splash

import android.os.CountDownTimer
import com.lanmevia.i18n.app.R

class SplashCountDownTimer(private val owner: SplashActivity) : CountDownTimer(5 * 1000L, 1000L) {
    override fun onFinish() {
        owner.navigateNext("")
    }

    override fun onTick(millisUntilFinished: Long) {
        owner.binding.countdownText.text = owner.getString(R.string.splash_skip, millisUntilFinished / 1000 + 1)
    }
}
