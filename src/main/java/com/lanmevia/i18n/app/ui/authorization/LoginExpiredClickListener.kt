/*
 * Handles the login-expired dialog's buttons. Action 0 launches LoginActivity for a result with
 * source_page set to login, and any other action calls the activity's onBackPressed. Each click is
 * then reported to Sensors analytics.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginExpiredClickListener(
    private val activity: LoginExpiredAlertActivity,
    private val action: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val requestCode = LoginExpiredAlertActivity.resultCode
                // onActivityResult reacts only to the result code, not to this 100.
                activity.startActivityForResult(
                    Intent(activity, LoginActivity::class.java).apply {
                        putExtra("source_page", "login")
                    },
                    100
                )
            }
            else -> {
                val requestCode = LoginExpiredAlertActivity.resultCode
                activity.onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
