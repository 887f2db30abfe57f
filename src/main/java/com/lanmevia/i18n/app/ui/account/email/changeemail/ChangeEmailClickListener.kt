/*
 * Routes clicks on the change-email input page to one of four actions chosen by kind, then reports
 * each click to SensorsDataAutoTrackHelper. It works directly on the fragment's mInputEmailRoot
 * views and its emailName, userEmail, email and codeType members, so the fragment must have
 * inflated that page before any click arrives. Sending a code first stores the new address in the
 * fragment's email, then hands it to viewModel.sendCode.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.view.View
import android.util.Patterns
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

class ChangeEmailClickListener(val fragment: ChangeEmailFragment,
                               val kind: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // kind 0 clears the new email, 1 drops focus from it, 2 validates and sends, and any other
        // value acts as back.
        when(kind){
            0 -> onClickTwo()
            1 -> onClickThree()
            2 -> onClickLast()
            else -> onClickFive()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onClickTwo() {
        fragment.run {
            mInputEmailRoot.editNewEmail.text?.clear()
        }
    }

    private fun onClickThree() {
        fragment.run {
            mInputEmailRoot.editNewEmail.clearFocus()
        }
    }

    private fun onClickFive() {
        // Does nothing once the fragment is detached and activity is null.
        fragment.activity?.onBackPressed()
    }
    private fun onClickLast() {
        fragment.run {
            // Checks run in order: the current email must equal emailName, the new email must pass
            // Patterns.EMAIL_ADDRESS, then it must differ from userEmail. The first failure shows its message and
            // disables btnSendCode.
            if (mInputEmailRoot.editCurrentEmail.text?.trim().toString().trim() != emailName){
                mInputEmailRoot.editCurrentEmailCheck.text = getString(R.string.email_enter_current_error)
                mInputEmailRoot.editCurrentEmailCheck.visibility = View.VISIBLE
                mInputEmailRoot.editCurrentEmail.setBackgroundResource(R.drawable.bg_email_edit_current_error)
                mInputEmailRoot.btnSendCode.isEnabled = false
            }else{
                // Both the current and new emails are trimmed before comparing, so surrounding
                // spaces never count as a difference.
                val emailNew = mInputEmailRoot.editNewEmail.text?.trim().toString().trim()
                if(Patterns.EMAIL_ADDRESS.matcher(emailNew.trim()).matches()){
                    if(emailNew == userEmail){
                        mInputEmailRoot.editEmailCheck.text = getString(R.string.email_enter_same_new)
                        mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                        mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        mInputEmailRoot.btnSendCode.isEnabled = false
                    }else{
                        email = emailNew.trim().toString()
                        // Shows progress and stops further clicks on btnSendCode while the request
                        // runs; the INPUT_EMAIL branch of ChangeEmailStateObserver makes it
                        // clickable again and hides the progress.
                        mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                        mInputEmailRoot.btnSendCode.isClickable = false
                        mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                        viewModel.sendCode(email, codeType, false)
                    }
                }else{
                    mInputEmailRoot.editEmailCheck.text = getString(R.string.email_bind_email_invalid)
                    mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                    mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    mInputEmailRoot.btnSendCode.isEnabled = false
                }
            }
        }
    }
}
