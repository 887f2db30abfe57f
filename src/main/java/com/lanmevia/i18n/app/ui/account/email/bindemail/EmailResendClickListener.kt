package com.lanmevia.i18n.app.ui.account.email.bindemail

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.account.email.EmailBaseFragment
import com.lanmevia.i18n.app.ui.account.email.changeemail.ChangeEmailFragment
import widget.MenuClickListener

/**
 * Resends the verification code from a menu item. actionType 0 means the bind-or-login fragment
 * and any other value means the change-email fragment. The fragment is cast to match, so a
 * mismatched pair throws ClassCastException.
 */
class EmailResendClickListener(dlgId: Int, val fragment: EmailBaseFragment<*>,
                               val actionType: Int)
    : MenuClickListener(dlgId, dlgId) {

        override fun onClick(view: View) {
            when(actionType) {
                0 ->
                    (fragment as BindOrLoginEmailFragment).run {
                        // With isResend set to true, the page stays on the code step, and the
                        // request is skipped while this address's countdown is still running.
                        viewModel.sendCode(email, codeType, true)
                    }
                else ->
                    (fragment as ChangeEmailFragment).run {
                        viewModel.sendCode(email, codeType, true)
                    }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

}
