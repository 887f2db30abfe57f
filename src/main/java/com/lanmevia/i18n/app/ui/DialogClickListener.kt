/*
 * Turns a view click into a dialog or activity action by kind: the dialog branches run the
 * callback first, then dismiss only if shouldDismissLazy holds; others call completeUpdate on
 * MainActivity's lifecycle observer.
 */
package com.lanmevia.i18n.app.ui

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// kind 0 and 1 are the two dialog buttons, any other kind is the main activity's click.
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = target as NormalDialog
                dialog.onNegativeClick.invoke()
                if (dialog.shouldDismissLazy.value) dialog.dismiss()
            }
            1 -> {
                val dialog = target as NormalDialog
                dialog.onPositiveClick.invoke()
                if (dialog.shouldDismissLazy.value) dialog.dismiss()
            }
            else -> (target as MainActivity).lifecycleObserver.completeUpdate()
        }
        // Every branch ends here, so each click reaches the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
