/*
 * Handles taps on the bind-or-login email input page, choosing the action from the clickAction
 * code given at construction, then reports every click to the analytics tracker.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import android.util.Patterns
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

/**
 * 绑定邮箱的点击事件处理
 */
class BindEmailClickListener(
    val fragment: BindOrLoginEmailFragment,
    val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // 0 clears the field, 1 checks the address and sends a code, 2 goes back, and any other
        // code removes focus from the email field.
        when (clickAction) {

            0 -> {
                fragment.mInputEmailRoot.editEmail.text?.clear()
            }

            2 -> {
                fragment.requireActivity().onBackPressed()
            }

            1 -> {

                // Null text becomes an empty string, which fails the pattern below and shows the
                // invalid-address error.
                val inputEmail = fragment.mInputEmailRoot.editEmail.text?.trim()?.toString() ?: ""

                if (!Patterns.EMAIL_ADDRESS.matcher(inputEmail.trim()).matches()) {
                    fragment.mInputEmailRoot.editEmailContainer.setBackgroundResource(
                        R.drawable.bg_email_edit_error
                    )
                    fragment.mInputEmailRoot.editEmailCheck.text = fragment.getString(
                        R.string.email_bind_email_invalid
                    )
                    fragment.mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendCodeButton.isEnabled = false
                } else {
                    fragment.email = inputEmail.trim()
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendStatus.text =
                        fragment.getString(R.string.email_sending_code)
                    // sendCode skips the request while the countdown for the same address is still
                    // running, and switches straight to the code step instead.
                    fragment.mInputEmailRoot.sendCodeButton.isClickable = false
                    fragment.viewModel.sendCode(fragment.email, fragment.codeType, false)
                }
            }

            else -> {
                fragment.mInputEmailRoot.editEmail.clearFocus()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
