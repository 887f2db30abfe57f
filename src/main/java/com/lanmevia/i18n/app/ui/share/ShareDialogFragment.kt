/*
 * Shows a full-width share sheet at the bottom of the screen that the back key and outside touches
 * do not close. Its four arguments are read lazily from the keys title, des, img_url and link,
 * with empty strings as fallbacks. The views are bound in onCreateView and wired to
 * ShareClickListener in onViewCreated, which relies on binding already being set.
 */
package com.lanmevia.i18n.app.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanmevia.i18n.app.R
import app.binding.ShareDialogBinding
import com.evbetor.app.widget.LoadingDialog

class ShareDialogFragment : DialogFragment() {

    var binding: ShareDialogBinding? = null
    val loadingDialog by lazy { LoadingDialog(requireContext()) }
    val title by lazy { arguments?.getString("title", "") ?: "" }
    val desc by lazy { arguments?.getString("des", "") ?: "" }
    val imgUrl by lazy { arguments?.getString("img_url", "") ?: "" }
    val link by lazy { arguments?.getString("link", "") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            this.requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply {
            // The fragment flag is set as well, because DialogFragment applies its own cancelable
            // value to the dialog and would otherwise override setCancelable.
            this@ShareDialogFragment.isCancelable = false
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ShareDialogBinding.bind(
            inflater.inflate(R.layout.dialog_share_layout, container, false)
        ).apply { binding = this }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Reading the lazy loadingDialog here creates it if it was never shown, so requireContext
        // must still succeed at this point.
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            btnFb.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 0))
            btnOthers.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 1))
            cancelButton.setOnClickListener(ShareClickListener(this@ShareDialogFragment, 2))
        }
    }
}
