/*
 * Runs one screen for binding an email, changing it, or signing in by email, using two panes in
 * one layout: an address entry pane and a code verification pane. The codeType from the arguments
 * picks the title, the pane texts and which view model call a complete code triggers. The view
 * model's stateLiveData chooses which pane is visible. Its subjects feed back the resend
 * countdown, send results, final success and errors, and the fragment renders each of them. The
 * arguments must be read in onAttach, before onViewCreated assigns the pane bindings that every
 * subscription and updateSendCodeText use.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.account.email.EmailBaseFragment
import com.lanmevia.i18n.app.ui.account.email.EmailState
import app.binding.BindEmailBinding
import app.binding.EmailVerifyBinding
import app.binding.MailToolbarBinding
import androidx.lifecycle.ViewModelProvider
import app.util.ErrorMessages
import app.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers

// The layouts' view ids, under the names the email screens read them by.
val BindEmailBinding.sendCodeButton get() = btnSendCode
val EmailVerifyBinding.resendText get() = emailCodeAgain
val EmailVerifyBinding.resendTimeText get() = emailCodeAgainTime
val EmailVerifyBinding.descriptionText get() = verifyCodeDes
val EmailVerifyBinding.pinField get() = editEmailCode

/**
 * Each subscription is added to the base class's disposables and subscribed once per
 * onViewCreated, while the LiveData observer is tied to viewLifecycleOwner.
 */
class BindOrLoginEmailFragment : EmailBaseFragment<MailToolbarBinding>() {
    /**
     * Scoped to the activity rather than the fragment, so other fragments in the same activity
     * share this view model and it outlives this view. It is built lazily on first access, which
     * needs the fragment to be attached.
     */
    val viewModel: BindOrLoginEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(3)).get(BindOrLoginEmailViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated, so touching either pane, including through updateSendCodeText,
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var inputEmailRoot: BindEmailBinding
    lateinit var verifyCodeRoot: EmailVerifyBinding
    val mInputEmailRoot get() = inputEmailRoot
    /**
     * The address the code is sent to and submitted with, read by the verify description, the
     * resend link and the four-character submit. It starts empty, and this class only reads it.
     */
    var email = ""
    /**
     * Compared against "bind", "reset_email" and "login". Any other value, including the empty
     * default, falls into the else branches.
     */
    var codeType = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MailToolbarBinding {
        return MailToolbarBinding.bind(inflater.inflate(R.layout.fragment_bind_email, parent, false))
    }

    /**
     * A missing arguments bundle leaves codeType empty, and so does a missing key.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            codeType = it.getString(EXTRA_CODE_TYPE) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The entry pane starts visible and the verify pane hidden. The else branch of the state
        // observer relies on this, because it only animates back when the entry pane is GONE.
        inputEmailRoot = binding.inputMailRoot
        verifyCodeRoot = binding.verifyCodeRoot
        inputEmailRoot.root.visibility = View.VISIBLE
        verifyCodeRoot.root.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener(BindEmailClickListener(this, BACK_CODE))
        // Only "reset_email" gets its own title. Every other value, including "login", uses the
        // connect title.
        val title = when (codeType) {
            "bind" -> {
                getString(R.string.account_email_to_connect)
            }
            "reset_email" -> {
                getString(R.string.email_change_email)
            }
            else -> {
                getString(R.string.account_email_to_connect)
            }
        }
        binding.toolbar.title = title
        inputEmailRoot.root.setOnClickListener(BindEmailClickListener(this, HIDE_KEYBOARD_CODE))
        // Countdown until the code may be sent again
        disposables.add(viewModel.completeSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it > 0) {
                verifyCodeRoot.resendText.isEnabled = false
                verifyCodeRoot.resendTimeText.visibility = View.VISIBLE
                verifyCodeRoot.resendTimeText.text = getString(R.string.email_sending_code_again_time).format(it)
                updateSendCodeText(false)
            } else {
                verifyCodeRoot.resendText.isEnabled = true
                verifyCodeRoot.resendTimeText.text = getString(R.string.email_sending_code_again_time).format(60L)
                verifyCodeRoot.resendTimeText.visibility = View.GONE
                updateSendCodeText(true)
            }
        })

        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                // On entering verification, the previous code is cleared and the field gets its
                // resting colours. The link is coloured as enabled unless isSendingTo returns
                // exactly false, so a null result also counts as enabled.
                EmailState.VERIFY_CODE -> {
                    animateInFromRight(verifyCodeRoot.root)
                    animateOutToLeft(inputEmailRoot.root)
                    verifyCodeRoot.editEmailCode.requestFocus()
                    verifyCodeRoot.editEmailCode.text?.clear()
                    verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#F6F6F6"))
                    verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#000000"))
                    verifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#F6F6F6"))
                    verifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#F6F6F6"))
                    verifyCodeRoot.descriptionText.text = getString(R.string.email_verify_code_des, email)
                    // A fully transparent highlight keeps the tapped resend link from drawing a
                    // coloured background.
                    verifyCodeRoot.resendText.setHighlightColor(Color.parseColor("#00000000"))
                    updateSendCodeText(viewModel.isSendingTo(email) != false)
                }
                else -> {
                    // Covers every non-null state other than VERIFY_CODE. The first state finds
                    // the entry pane already visible, so nothing is animated.
                    if (inputEmailRoot.root.visibility == View.GONE) {
                        animateInFromLeft(inputEmailRoot.root)
                        animateOutToRight(verifyCodeRoot.root)
                    }
                    inputEmailRoot.editEmail.requestFocus()
                    // Only "bind" gets the bind wording; "reset_email" and "login" both show the
                    // login texts.
                    if (codeType == "bind") {
                        inputEmailRoot.bindEmailTitle.text = getString(R.string.email_enter_your_email_bind)
                        inputEmailRoot.bindEmailDes.text = getString(R.string.email_enter_your_email_des)
                        inputEmailRoot.editEmail.hint = getString(R.string.email_enter_email)
                    } else {
                        inputEmailRoot.bindEmailTitle.text = getString(R.string.email_enter_your_email_login)
                        inputEmailRoot.bindEmailDes.text = getString(R.string.email_enter_your_email_des_login)
                        inputEmailRoot.editEmail.hint = getString(R.string.email_enter_email_login)
                    }
                    inputEmailRoot.clearText.setOnClickListener(
                        BindEmailClickListener(
                            this,
                            CLEAR_CODE
                        )
                    )
                    // Recomputes the send button from the text already in the field, because the
                    // field keeps its text across pane switches. This local email shadows the
                    // property.
                    val email = inputEmailRoot.editEmail.text?.trim()
                    inputEmailRoot.sendCodeButton.isEnabled = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

                    inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    inputEmailRoot.sendCodeButton.isClickable = true
                    inputEmailRoot.sendCodeButton.setOnClickListener(BindEmailClickListener(this, SEND_CODE))
                }
            }
        }

        disposables.add(Utils.textChangesFlow(inputEmailRoot.editEmail).subscribe {
            val text = it.trim().toString()
            inputEmailRoot.clearText.visibility = if (text.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            inputEmailRoot.sendCodeButton.isEnabled =
                text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
            inputEmailRoot.editEmailContainer.setBackgroundResource(
                if (text.isNotEmpty()) R.drawable.bg_email_edit_foucs else R.drawable.bg_email_edit
            )
            inputEmailRoot.editEmailCheck.visibility = View.INVISIBLE
        })
        // Each emission ends the sending state and shows the success toast whatever the value, but
        // only false moves on to the verify pane.
        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    inputEmailRoot.sendCodeButton.isClickable = true
                    CommonUtils.showToast(requireContext(), getString(R.string.email_send_code_success))
                    if (!it) {
                        viewModel.stateLiveData.value = EmailState.VERIFY_CODE
                    }
                }
        )

        // Empty input gets resting colours, and one to three characters get a grey highlight.
        // Exactly four characters submit once, so "1234" calls bindEmail(email, "1234", codeType)
        // for bind. Longer input matches no branch.
        disposables.add(
            Utils.textChangesFlow(verifyCodeRoot.editEmailCode)
                .subscribe {
                    if (it.isEmpty()) {
                        verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#F6F6F6"))
                        verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#000000"))
                        verifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#F6F6F6"))
                        verifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#F6F6F6"))
                        return@subscribe
                    }
                    if (it.length < 4) {
                        verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#e1e1e1"))
                        verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#000000"))
                        verifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#F6F6F6"))
                        verifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#F6F6F6"))
                        return@subscribe
                    }
                    // A complete code has four characters
                    if (it.length == 4) {
                        // "bind" and "reset_email" set the email, "login" signs in. An empty type
                        // submits nothing on four characters.
                        if (codeType == "bind" || codeType == "reset_email") {
                            viewModel.bindEmail(email, it.trim().toString(), codeType)
                        } else if (codeType == "login") {
                            viewModel.emailCodeLogin(email, it.trim().toString())
                        }
                    }
                }
        )
        // Reports final success. Only login tracks the event, broadcasts the login and sets
        // RESULT_OK; every path then finishes the activity.
        disposables.add(viewModel.sendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            SensorsAnalytics.loginWithUserId(RepositoryProvider.getUserId())
            if (codeType != "login") {
                CommonUtils.showToast(
                    requireContext(),
                    getString(if (codeType == "bind") R.string.email_bind_success else R.string.email_change_success)
                )
            } else {
                app.tracking.AppEvents.trackLogin()
                CommonUtils.sendUserLoginBroadcast(requireContext())
                CommonUtils.showToast(requireContext(), getString(R.string.email_login_success))
                requireActivity().setResult(Activity.RESULT_OK)
            }
            requireActivity().finish()
        })
        // Each error carries a message and a code. What happens depends on the pane shown when it
        // arrives, and a null state ignores it.
        disposables.add(
            viewModel.codeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (viewModel.stateLiveData.value) {
                        null -> Unit
                        // A rejected code turns the field red and shows the mapped error as a
                        // toast.
                        EmailState.VERIFY_CODE -> {
                            verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#E65751"))
                            verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#E65751"))
                            verifyCodeRoot.editEmailCode.setFieldColor(Color.parseColor("#FFF8F9"))
                            verifyCodeRoot.editEmailCode.setFieldBgColor(Color.parseColor("#FFF8F9"))
                            CommonUtils.showToast(
                                requireContext(),
                                ErrorMessages.getErrorMessage(requireContext(), it.message, it.code)
                            )
                        }
                        else -> {
                            inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            inputEmailRoot.sendCodeButton.isClickable = true
                            inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            val errorMessage = ErrorMessages.getErrorMessage(requireContext(), it.message, it.code)
                            // A 400 shows the message inline under the address and disables
                            // sending until the next text change re-runs the pattern check. Other
                            // codes only toast.
                            if (it.code == 400) {
                                inputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                                inputEmailRoot.editEmailCheck.text = errorMessage
                                inputEmailRoot.editEmailCheck.visibility = View.VISIBLE
                                inputEmailRoot.sendCodeButton.isEnabled = false
                            } else {
                                CommonUtils.showToast(requireContext(), errorMessage)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Rebuilds the resend text. enable only picks the colour, pink or grey, and a tap on the span
     * calls sendCodeTo(email) either way. The string needs at least four characters, because
     * setSpan throws on a negative start; for a 20-character string the link covers indices 16 to
     * 20.
     */
    fun updateSendCodeText(enable: Boolean) {
        val text = getString(R.string.email_sending_code_again)
        val spannableStringBuilder = SpannableStringBuilder(text)
        val colorCode = Color.parseColor(if (enable) "#EB5567" else "#999999")
        val colorSpan =
            object : ClickableSpan() {
                override fun onClick(v: View) {
                    viewModel.sendCodeTo(email)
                }

                // The colour is applied at draw time, and the underline a ClickableSpan draws by
                // default is removed.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = colorCode
                }
            }
        // The last four characters of the text act as the resend link
        spannableStringBuilder.setSpan(
            colorSpan,
            text.length - 4,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        verifyCodeRoot.resendText.movementMethod = LinkMovementMethod.getInstance()
        verifyCodeRoot.resendText.text = spannableStringBuilder
    }

    /**
     * The click codes are passed to BindEmailClickListener together with this fragment.
     */
    companion object {
        // Actions handled by BindEmailClickListener
        private const val BACK_CODE = 2
        private const val HIDE_KEYBOARD_CODE = 3
        private const val CLEAR_CODE = 0
        private const val SEND_CODE = 1

        /**
         * The key under which callers put the code type in the arguments. onAttach reads it from
         * there.
         */
        const val EXTRA_CODE_TYPE = "type_key_code_type"
    }
}
