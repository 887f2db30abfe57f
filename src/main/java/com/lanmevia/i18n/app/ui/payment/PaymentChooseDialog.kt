/*
 * Shows a bottom-anchored dialog where the user picks a payment platform, and passes the choice as
 * a string to a listener the host sets beforehand. The platform list is read lazily from
 * BuildConfig.PLATFORMS the first time a Huawei tap needs it. The view binding exists only between
 * onCreateView and onDestroyView. Each button calls its listener before dismissing, and only the
 * close button calls the dismiss listener.
 */
package com.lanmevia.i18n.app.ui.payment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanmevia.i18n.app.BuildConfig
import app.base.databinding.PaymentDialogBinding
import com.lanmevia.i18n.app.R

class PaymentChooseDialog : DialogFragment() {
    private var binding: PaymentDialogBinding? = null
    /**
     * Throws if read outside the view's lifetime, since onDestroyView sets binding back to null.
     */
    private val viewBinding get() = binding!!
    private var dismissListener: (() -> Unit)? = null
    /**
     * Kept as a Lazy so the list is built once, on the first read of platforms.
     */
    private val platformsHolder = lazy { BuildConfig.PLATFORMS.toList() }
    private var platformListener: ((String) -> Unit)? = null

    private val platforms by platformsHolder

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    fun setPlatformListener(listener: (String) -> Unit) {
        this.platformListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        // Cancelling is turned off on both the fragment and the dialog, so back presses and
        // outside touches do nothing.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = PaymentDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment outlives its
        // view.
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart, once the dialog window exists: full width and anchored to
        // the bottom.
        dialog?.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.paymentGooglePlay.setOnClickListener {
            // Google Play is reported without checking platforms.
            platformListener?.invoke("googleplay")
            dismiss()
        }
        viewBinding.paymentHuawei.setOnClickListener {
            // Report each Huawei-related platform that this build supports
            platforms.find { it == "huawei" }?.let {
                platformListener?.invoke(it)
            }

            // If both entries are listed, the listener fires twice before the single dismiss. If
            // neither is listed, the dialog just closes.
            platforms.find { it == "google_huawei" }?.let {
                platformListener?.invoke(it)
            }
            dismiss()
        }
        viewBinding.paymentClose.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
    }
}
