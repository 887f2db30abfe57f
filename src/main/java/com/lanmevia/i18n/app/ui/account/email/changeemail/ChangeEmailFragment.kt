/*
 * Runs a two-pane flow for changing the account email: an input pane for the current address's
 * part before the suffix and a new address, then a verify pane for a four-character code. Each
 * stream from the activity-scoped view model (countdown ticks, user info, send result, verify
 * result, errors) is observed on the main thread, and each subscription goes into the inherited
 * disposables. The emailState LiveData decides which pane is shown and how errors are shown. The
 * pane bindings must be assigned in onViewCreated before any subscriber touches them, and codeType
 * is read in onAttach so it is set before any code is submitted.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Patterns
import app.binding.ChangeEmailBinding
import app.binding.EmailToolbarBinding
import app.binding.EmailVerifyBinding
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.ErrorMessages
import app.util.textChanges
import com.lanmevia.i18n.app.ui.account.email.bindemail.resendText
import com.lanmevia.i18n.app.ui.account.email.bindemail.resendTimeText
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.account.email.EmailBaseFragment
import com.lanmevia.i18n.app.ui.account.email.EmailState
import com.lanmevia.i18n.app.ui.account.email.bindemail.EmailResendClickListener

class ChangeEmailFragment :
    EmailBaseFragment<EmailToolbarBinding>() {
    /**
     * Both panes are taken from the toolbar binding in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: ChangeEmailBinding
    lateinit var mVerifyCodeRoot: EmailVerifyBinding

    /**
     * Scoped to the activity through requireActivity, so fragments in the same activity share one
     * instance and it outlives this fragment's view; lazy means the first access must happen while
     * the fragment is attached.
     */
    val viewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(4))
            .get(ChangeEmailViewModel::class.java)
    }

    /**
     * Passed as the target address to changeEmail when a four-character code is entered.
     */
    var email = ""
    var userEmail = ""
    var emailName = ""
    /**
     * Sent with changeEmail; onAttach replaces this default.
     */
    var codeType: String = "reset_email"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmailToolbarBinding {
        return EmailToolbarBinding.bind(
            inflater.inflate(R.layout.fragment_change_email, container, false)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments the default stays; with arguments but no such key, codeType becomes an
        // empty string rather than the default.
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding!!.inputMailRoot
        mVerifyCodeRoot = binding!!.verifyCodeRoot
        // The flow always starts on the input pane; the emailState observers switch panes after
        // that.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // A positive tick disables resend and shows the remaining seconds; a tick of zero or less
        // re-enables it and hides the countdown.
        disposables.add(
            viewModel
                .resendTicks
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { time ->
                    if (time > 0) {
                        mVerifyCodeRoot.resendText.isEnabled = false
                        mVerifyCodeRoot.resendTimeText.visibility = View.VISIBLE
                        mVerifyCodeRoot.resendTimeText.text =
                            getString(R.string.email_sending_code_again_time).format(time)
                        updateResendText(false)
                    } else {
                        mVerifyCodeRoot.resendText.isEnabled = true
                        // Refills the hidden label with the format for 60, so its text is ready
                        // before the next countdown's first tick replaces it.
                        mVerifyCodeRoot.resendTimeText.text =
                            getString(R.string.email_sending_code_again_time).format(60L)
                        mVerifyCodeRoot.resendTimeText.visibility = View.GONE
                        updateResendText(true)
                    }
                }
                .subscribe()
        )
        // Switching back to INPUT_EMAIL also clears any leftover loading state, so the send button
        // is usable again.
        // The state observer slides the panes and sets the input listeners.
        viewModel.emailState.observe(viewLifecycleOwner, ChangeEmailStateObserver(this, 0))
        // A second observer on the same LiveData, so both this one and ChangeEmailStateObserver
        // run on every state change.
        viewModel.emailState.observe(viewLifecycleOwner) {
            when (it) {
                EmailState.INPUT_EMAIL -> {
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mInputEmailRoot.root.visibility = View.VISIBLE
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.btnSendCode.isClickable = true
                    mInputEmailRoot.sendStatus.text =
                        getString(R.string.email_send_code)
                    mInputEmailRoot.root.requestFocus()
                }
                EmailState.VERIFY_CODE -> {
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.editEmailCode.requestFocus()
                    // Draws the resend link in its enabled colour on entering the pane; if a
                    // countdown is running, its next tick redraws it as disabled.
                    updateResendText(true)
                }
            }
        }
        disposables.add(
            viewModel
                .userInfo
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { userInfo ->
                    userEmail = userInfo.email
                    // The prefix runs from index 0 up to the first "@"; the suffix starts at that
                    // "@" and includes it.
                    emailName =
                        userEmail.subSequence(0, userEmail.indexOf("@")).toString()
                    val emailSuffix = userEmail.subSequence(
                        userEmail.indexOf("@"),
                        userEmail.length
                    ).toString()//后缀邮箱
                    mInputEmailRoot.emailSuffix.text = emailSuffix
                }
                .subscribe()
        )
        // Send is enabled only when no check message is showing, this field is non-blank, and the
        // new email is non-blank and passes Patterns.EMAIL_ADDRESS.
        disposables.add(
            mInputEmailRoot.editCurrentEmail
                .textChanges()
                .doOnNext { editText ->
                    mInputEmailRoot.emailSuffix.setBackgroundResource(
                        if (editText.trim().isNotEmpty()) {
                            R.drawable.bg_email_edit_focus_suffix
                        } else {
                            R.drawable.bg_email_edit_suffix
                        }
                    )
                    mInputEmailRoot.editCurrentEmail.setBackgroundResource(
                        if (editText.trim().isNotEmpty()) {
                            R.drawable.bg_email_edit_foucs_current
                        } else {
                            R.drawable.bg_email_edit_current
                        }
                    )
                    // This check is hidden first, so isEmailCheckVisible then depends only on the
                    // new-address error label.
                    mInputEmailRoot.editCurrentEmailCheck.visibility = View.INVISIBLE
                    mInputEmailRoot.btnSendCode.isEnabled =
                        if (!isEmailCheckVisible() && editText.trim().isNotEmpty()) {
                            // A null new-address text counts as not sendable.
                            mInputEmailRoot.editNewEmail.text?.let {
                                it.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(it.trim()).matches()
                            } ?: false
                        } else {
                            false
                        }
                }
                .subscribe()
        )
        // The clear button follows the untrimmed text, so whitespace alone still shows it. Typing
        // here hides any inline error left by a 400 response and restores the normal container
        // background, which lets the send button be enabled again.
        disposables.add(
            mInputEmailRoot.editNewEmail
                .textChanges()
                .doOnNext { editText ->
                    mInputEmailRoot.clearTextTwo.visibility =
                        if (editText.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.editEmailCheck.visibility = View.INVISIBLE
                    mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                    mInputEmailRoot.btnSendCode.isEnabled =
                        if (!isEmailCheckVisible() && editText.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(editText.trim()).matches()) {
                            mInputEmailRoot.editCurrentEmail.text.toString().trim().isNotEmpty()
                        } else {
                            false
                        }
                }
                .subscribe()
        )
        // Each send result ends the loading UI, restores the current-email backgrounds from the
        // field's trimmed text, and shows the success toast. Only a false value moves the flow to
        // the verify pane; a true value leaves the input pane showing.
        disposables.add(
            viewModel
                .sendCodeSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { isLoading ->
                    val currentEmailText = mInputEmailRoot.editCurrentEmail.text?.trim().toString()
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.btnSendCode.isClickable = true
                    mInputEmailRoot.sendStatus.text =
                        getString(R.string.email_send_code)
                    mInputEmailRoot.emailSuffix.setBackgroundResource(
                        if (currentEmailText.isNotEmpty()) {
                            R.drawable.bg_email_edit_focus_suffix
                        } else {
                            R.drawable.bg_email_edit_suffix
                        }
                    )
                    mInputEmailRoot.editCurrentEmail.setBackgroundResource(
                        if (currentEmailText.isNotEmpty()) {
                            R.drawable.bg_email_edit_foucs_current
                        } else {
                            R.drawable.bg_email_edit_current
                        }
                    )
                    CommonUtils.showToast(
                        this@ChangeEmailFragment.requireContext(),
                        getString(R.string.email_send_code_success)
                    )
                    if (!isLoading) {
                        viewModel.emailState.value = EmailState.VERIFY_CODE
                    }
                }
                .subscribe()
        )
        // An empty code and a partial code (1 to 3 characters) each get their own field colours.
        // Reaching exactly four characters submits. Longer input matches no branch, and deleting
        // back to four submits again.
        disposables.add(
            mVerifyCodeRoot.editEmailCode
                .textChanges()
                .doOnNext { pin ->
                    when {
                        pin.isEmpty() -> {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#F6F6F6"))
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#000000"))
                            mVerifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#F6F6F6"))
                            mVerifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#F6F6F6"))
                        }
                        pin.length < 4 -> {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#e1e1e1"))
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#000000"))
                            mVerifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#F6F6F6"))
                            mVerifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#F6F6F6"))
                        }

                        pin.length == 4 -> {
                            // The length test uses the untrimmed text, but the code is trimmed
                            // before it is sent.
                            viewModel.changeEmail(email, pin.trim().toString(), codeType)
                        }
                    }
                }
                .subscribe()
        )
        // A successful verification shows a toast and closes the whole activity, not only this
        // fragment.
        disposables.add(
            viewModel
                .verifySubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    CommonUtils.showToast(requireContext(), getString(R.string.email_change_success))
                    requireActivity().finish()
                }
                .subscribe()
        )
        // Errors are handled by the current pane. A null state falls into the empty else branch
        // and shows nothing.
        disposables.add(
            viewModel
                .errorSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val message = it.desc
                    val code = it.code
                    when (viewModel.emailState.value) {
                        // The code field is painted in error colours; these remain until the next
                        // edit of the code, whose listener repaints the field.
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#E65751"))
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#E65751"))
                            mVerifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#FFF8F9"))
                            mVerifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#FFF8F9"))
                            CommonUtils.showToast(
                                this@ChangeEmailFragment.requireContext(),
                                ErrorMessages.format(requireContext(), message, code)
                            )
                        }
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.btnSendCode.isClickable = true
                            mInputEmailRoot.sendStatus.text =
                                getString(R.string.email_send_code)
                            val errorMessage = ErrorMessages.format(requireContext(), message, code)
                            // A 400 response is shown inline under the new address and keeps send
                            // disabled. It stays that way until the new-address text changes,
                            // because that listener hides the label and recomputes the button. Any
                            // other code is shown as a toast.
                            if (code == 400) {
                                mInputEmailRoot.editEmailCheck.text = errorMessage
                                mInputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                                mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                                mInputEmailRoot.btnSendCode.isEnabled = false
                            } else {
                                CommonUtils.showToast(requireContext(), errorMessage)
                            }
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
    }

    /**
     * Counts only VISIBLE; the listeners hide the labels with INVISIBLE, which this treats as not
     * showing.
     */
    fun isEmailCheckVisible(): Boolean {
        return mInputEmailRoot.editCurrentEmailCheck.visibility == View.VISIBLE || mInputEmailRoot.editEmailCheck.visibility == View.VISIBLE
    }

    /**
     * Rebuilds the whole resend text on each call. A new span is attached over the last four
     * characters, in the enabled or disabled colour. For example, with a 20-character string the
     * span covers indices 16 to 20. SPAN_INCLUSIVE_EXCLUSIVE widens the span over text inserted at
     * its start but not at its end.
     */
    fun updateResendText(resendEnabled: Boolean) {
        val sendingCodeAgain = getString(R.string.email_sending_code_again)
        val mailFirstBuilder = SpannableStringBuilder(
            sendingCodeAgain
        )
        val color =
            Color.parseColor(if (resendEnabled) "#EB5567" else "#999999")
        val start = sendingCodeAgain.length - 4
        val end = sendingCodeAgain.length
        mailFirstBuilder.setSpan(
            EmailResendClickListener(
                color, this, 1
            ),
            start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod makes the TextView pass taps to clickable spans in its text; the
        // disabled state comes from resendText.isEnabled, set in the tick handler.
        mVerifyCodeRoot.resendText.movementMethod = LinkMovementMethod.getInstance()
        mVerifyCodeRoot.resendText.text = mailFirstBuilder
    }
}
