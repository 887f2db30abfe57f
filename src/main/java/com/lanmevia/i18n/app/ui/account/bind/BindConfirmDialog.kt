/*
 * Shows a centred dialog that asks to confirm unbinding one sign-in platform, or, when showError
 * is set, explains why unbinding was refused. Its three buttons are wired to BindClickListener
 * with types 0, 1 and 2, which either dismiss the dialog or run the unbind checks through the
 * parent BindFragment. The view binding exists only between onCreateView and onDestroyView, and
 * every binding!! access depends on that window. The remaining lifecycle overrides forward events
 * to the Sensors Data analytics helpers.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R
import app.binding.DialogBindBinding
import app.util.TaggedDelegate

/**
 * The caller sets snsNick, sns, showError, errorMessage and mListener before showing the dialog.
 * onViewCreated reads them once, so changes made after the view exists are not shown. A dialog the
 * system recreates (e.g. after a rotation) gets them back from its saved state and parent fragment.
 */
class BindConfirmDialog : DialogFragment() {
    var snsNick = ""
    var sns = ""
    var showError = false
    var errorMessage = ""
    /**
     * BindClickListener reads this to reach the parent BindFragment, so it must be set before the
     * confirm button is tapped, or the lateinit access throws.
     */
    lateinit var mListener: TaggedDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            snsNick = savedInstanceState.getString("snsNick", "")
            sns = savedInstanceState.getString("sns", "")
            showError = savedInstanceState.getBoolean("showError")
            errorMessage = savedInstanceState.getString("errorMessage", "")
            // The listener is not stored in the bundle, so it is rebuilt from the parent fragment;
            // requireParentFragment throws if the dialog has no parent fragment.
            mListener = TaggedDelegate(requireParentFragment(), 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("snsNick", snsNick)
        outState.putString("sns", sns)
        outState.putBoolean("showError", showError)
        outState.putString("errorMessage", errorMessage)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private var binding: DialogBindBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable())
        val view: View = inflater.inflate(R.layout.dialog_bind, container, false)
        binding = DialogBindBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view, and any binding!! call after this
        // point would throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        // For example, a 1080-pixel-wide screen gives a 918-pixel-wide dialog, and the height
        // follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 0 is the button shown in the error state, 1 is cancel and 2 is confirm;
        // BindClickListener gives each its behaviour.
        binding!!.dialogBindFail.setOnClickListener(BindClickListener(this, 0))
        binding!!.dialogBindConfirmCancel.setOnClickListener(BindClickListener(this, 1))
        binding!!.dialogBindConfirm.setOnClickListener(BindClickListener(this, 2))
        if (showError) {
            binding!!.dialogBindTitle.text = getString(R.string.bind_cancel_fail)
            binding!!.dialogBindDesc.text = errorMessage
            // INVISIBLE keeps the hidden buttons' layout space instead of collapsing it as GONE
            // would.
            binding!!.dialogBindConfirmGroup.visibility = View.INVISIBLE
            binding!!.dialogBindFail.visibility = View.VISIBLE
        } else {
            binding!!.dialogBindTitle.text =
                String.format(getString(R.string.bind_cancel_confirm_format), snsNick)
            // The Apple hint takes no nickname, unlike the format string used for the other
            // platforms.
            if (sns == "apple") {
                binding!!.dialogBindDesc.text = getString(R.string.bind_cancel_hint_apple)
            } else {
                binding!!.dialogBindDesc.text =
                    String.format(getString(R.string.bind_cancel_hint), snsNick)
            }
            binding!!.dialogBindConfirmGroup.visibility = View.VISIBLE
            binding!!.dialogBindFail.visibility = View.INVISIBLE
        }
        // Reports the view creation to the analytics SDK once the content has been filled in.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
