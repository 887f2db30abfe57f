/*
 * Shows a dialog saying the login has expired. Confirm starts LoginActivity for a result and
 * cancel goes back, both through LoginExpiredClickListener. A RESULT_OK from that launch finishes
 * this activity. Any other result calls onBackPressed, which finishes and then sends a navigation
 * intent to the app's home route in a cleared task.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lanmevia.i18n.app.BaseConfigActivity
import com.lanmevia.i18n.app.R
import app.resources.StringIds

class LoginExpiredAlertActivity : BaseConfigActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this).apply {
            setTitle(R.string.dialog_title_login_expired)
            setMessage(R.string.dialog_text_login_expired)

            setPositiveButton(
                R.string.confirm,
                LoginExpiredClickListener(
                    this@LoginExpiredAlertActivity,
                    0
                )
            )
            setNegativeButton(
                R.string.cancel,
                LoginExpiredClickListener(
                    this@LoginExpiredAlertActivity,
                    1
                )
            )
        }.create().apply {
            // Outside touches leave the dialog up, so the user has to pick a button.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val navigationUrl = Uri.Builder()
            .authority(getString(StringIds.navigation_uri_host))
            .path("home")
            .scheme(getString(StringIds.navigation_uri_scheme))
            .build()
        val intent = Intent("elritix.intent.action.NAVIGATION", navigationUrl).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // CLEAR_TASK with NEW_TASK drops the existing back stack, so home becomes the root of
            // a fresh task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Limits resolution to this app's own activities.
            setPackage(packageName)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code isn't checked, so a cancelled or failed login also sends the user home.
        if (resultCode == Activity.RESULT_OK) finish() else onBackPressed()
    }

    companion object {
        const val resultCode = 0
    }
}
