/*
 * Validates an email field of ChangeEmailFragment's input page when it loses focus, marking errors
 * on the page's views. ChangeEmailStateObserver installs one instance per field each time
 * INPUT_EMAIL is shown. Gaining focus does nothing, and no branch here hides a shown error or
 * re-enables btnSendCode.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.view.View
import android.util.Patterns
import com.lanmevia.i18n.app.R

// kind 0 checks the current email field, any other value the new email field.
class ChangeEmailFocusListener(val fragment: ChangeEmailFragment,
                               val kind: Int) : View.OnFocusChangeListener{
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(kind){
            0 -> onFocusChangeSource(hasFocus)
            else -> onFocusChangeTarget(hasFocus)
        }
    }
    private fun onFocusChangeSource(hasFocus: Boolean) {
        fragment.run {
            if(!hasFocus){
                // The comparison is case-sensitive, so a difference in letter case alone counts as
                // a mismatch.
                if (mInputEmailRoot.editCurrentEmail.text?.trim().toString().trim() != emailName){
                    mInputEmailRoot.editCurrentEmailCheck.text = getString(R.string.email_enter_current_error)
                    mInputEmailRoot.editCurrentEmailCheck.visibility= View.VISIBLE
                    mInputEmailRoot.editCurrentEmail.setBackgroundResource(R.drawable.bg_email_edit_current_error)
                    mInputEmailRoot.btnSendCode.isEnabled = false
                }
            }
        }
    }
    private fun onFocusChangeTarget(hasFocus: Boolean) {
        fragment.run {
            // Only the blur is checked, so errors appear after the user leaves the field rather
            // than while typing.
            if (!hasFocus) {
                // Any text that Patterns.EMAIL_ADDRESS rejects shows the invalid-email message and disables
                // btnSendCode.
                if(!Patterns.EMAIL_ADDRESS.matcher(mInputEmailRoot.editNewEmail.text?.trim().toString().trim()).matches()){
                    mInputEmailRoot.editEmailCheck.text = getString(R.string.email_bind_email_invalid)
                    mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.btnSendCode.isEnabled = false
                }
            }
        }
    }
}
