package com.lanmevia.i18n.app.ui.billing

import com.evbetor.app.widget.CountDownChronometer

/**
 * Tick listener PendingOrderFragment hands its CountDownChronometer: the dialog closes itself once
 * the pending order's time has run out.
 */
class PendingOrderTickListener(val fragment: PendingOrderFragment) : CountDownChronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: CountDownChronometer) {}

    override fun onChronometerFinish(chronometer: CountDownChronometer) {
        fragment.dismiss()
    }
}
