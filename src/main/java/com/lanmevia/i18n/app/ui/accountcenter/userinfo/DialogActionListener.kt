/*
 * Sends a click to its host according to actionId. Ids 0 and 1 report false or true to the warning
 * dialog's mListener and then dismiss it, and any other id finishes the crop activity after its
 * transition. Every click, whatever the id, is then passed to the analytics click tracker.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// actionId 0 and 1 answer the email bind warning dialog, any other id closes the crop activity
class DialogActionListener(
    val host: Any,
    val actionId: Int) : View.OnClickListener {
    override fun onClick(button: View) {
        when (actionId) {
            0 -> {
                // host must match the id: a host of the wrong type for the given id makes this
                // cast throw ClassCastException.
                val dialog = host as EmailBindWarningDialog
                dialog.mListener.openAccountEmailPage(false)
                dialog.dismiss()
            }
            1 -> {
                val dialog = host as EmailBindWarningDialog
                dialog.mListener.openAccountEmailPage(true)
                dialog.dismiss()
            }
            else -> {
                val activity = host as ImageUCopActivity
                ActivityCompat.finishAfterTransition(activity)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
}
