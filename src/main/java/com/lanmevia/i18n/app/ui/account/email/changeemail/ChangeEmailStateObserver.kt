/*
 * Reacts to LiveData values in one of two roles set by kind. For a ChangeEmailFragment it swaps
 * between the input page and the verify-code page with slide animations, and it re-wires the input
 * page's listeners each time INPUT_EMAIL arrives. For an AuthManager it forwards each auth result
 * to the matching listener, then clears the result LiveData so the same value is not handled
 * again. The value is cast without a check, so target and the observed type must match kind.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.graphics.Color
import android.view.View
import android.util.Patterns
import com.lanmevia.i18n.app.ui.account.email.bindemail.descriptionText
import com.lanmevia.i18n.app.ui.account.email.bindemail.pinField
import com.lanmevia.i18n.app.ui.account.email.bindemail.resendText
import androidx.lifecycle.Observer
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.account.email.EmailState
import group.deny.snsauth.AuthCallback
import group.deny.snsauth.AuthCancelResult
import group.deny.snsauth.AuthError
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthSuccess

// kind 0 observes the email screen state of a ChangeEmailFragment, any other value the auth results of an AuthManager.
class ChangeEmailStateObserver(
    val target : Any,
    val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind){
            0 -> onEmailStateChanged(value as EmailState?)
            else -> onAuthCallbackChanged(value as AuthCallback?)
        }
    }
    private fun onEmailStateChanged(current:EmailState?) {
        (target as ChangeEmailFragment).run {
            when (current) {
                EmailState.VERIFY_CODE -> {
                    animateInFromLeft(mVerifyCodeRoot.root)
                    animateOutToLeft(mInputEmailRoot.root)
                    mVerifyCodeRoot.pinField.requestFocus()
                    // Clearing leaves the pin field empty each time the page is entered, so a code
                    // from an earlier send is not left in it.
                    mVerifyCodeRoot.pinField.text?.clear()
                    mVerifyCodeRoot.pinField.setHighlightPaintColor(Color.parseColor("#F6F6F6"))
                    mVerifyCodeRoot.pinField.setTextPaintColor(Color.parseColor("#000000"))
                    mVerifyCodeRoot.pinField.setFieldColor(Color.parseColor("#F6F6F6"))
                    mVerifyCodeRoot.pinField.setFieldBgColor(Color.parseColor("#F6F6F6"))
                    // The description shows the email that ChangeEmailClickListener stored just
                    // before sending.
                    mVerifyCodeRoot.descriptionText.text = getString(R.string.email_verify_code_des, email)
                    mVerifyCodeRoot.resendText.setHighlightColor(Color.parseColor("#00000000"))
                    val canActivate = viewModel.canResend(email)
                    // A null from canResend counts as allowed; only an explicit false passes false
                    // to updateResendText.
                    updateResendText(canActivate != false)
                }
                EmailState.INPUT_EMAIL -> {
                    // Animates only when the input page is GONE; if it is already visible it stays
                    // in place without animation.
                    if (mInputEmailRoot.root.visibility == View.GONE) {
                        animateInFromRight(mInputEmailRoot.root)
                        animateOutToRight(mVerifyCodeRoot.root)
                    }
                    mInputEmailRoot.editCurrentEmail.requestFocus()
                    // Undoes the isClickable = false set while a code was being sent.
                    mInputEmailRoot.btnSendCode.isClickable = true
                    // Send stays disabled while an error message shows. Otherwise it needs a
                    // non-empty new email that passes Patterns.EMAIL_ADDRESS and a non-empty current email.
                    mInputEmailRoot.btnSendCode.isEnabled =
                        if(isEmailCheckVisible()){
                            false
                        }else{
                            (mInputEmailRoot.editNewEmail.text?.trim()?.isNotEmpty() == true
                                    && mInputEmailRoot.editNewEmail.text?.trim()?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true
                                    && mInputEmailRoot.editCurrentEmail.text?.trim().toString().isNotEmpty())
                        }
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    // New listener instances replace the old ones each time INPUT_EMAIL is
                    // observed, each bound to this fragment.
                    mInputEmailRoot.editCurrentEmail.onFocusChangeListener = ChangeEmailFocusListener(this,0)
                    mInputEmailRoot.editNewEmail.onFocusChangeListener = ChangeEmailFocusListener(this,1)
                    mInputEmailRoot.clearTextTwo.setOnClickListener(ChangeEmailClickListener(this,0))
                    mInputEmailRoot.root.setOnClickListener(ChangeEmailClickListener(this,1))
                    mInputEmailRoot.btnSendCode.setOnClickListener(ChangeEmailClickListener(this,2))
                }
                else -> {}
            }
        }
    }

    private fun onAuthCallbackChanged(callback: AuthCallback?) {
        (target as AuthManager).run {
            // Null means there is no pending result, such as after the reset at the end of this
            // method.
            if (callback == null) return
            when (callback) {
                is AuthSuccess -> onSuccessListener?.invoke(callback.first, callback.second)
                is AuthCancelResult -> onCancelListener?.invoke(callback.first, callback.second)
                is AuthError -> onFailureListener?.invoke(callback.first, callback.second)
                else -> {}
            }
            // Reset after dispatch so that a later re-observe, such as after a configuration
            // change, does not deliver the same result twice.
            authFragment().viewModel.resultLiveData.value = null
        }
    }

}
