/*
 * Shows a general two-button dialog as a DialogFragment. The title, description and button labels
 * come from argument keys that are read lazily in onViewCreated, and a missing key keeps the
 * layout's own text. A button click first dismisses the dialog, unless the dismiss argument says
 * not to, and then runs the matching callback. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lanmevia.i18n.app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanmevia.i18n.app.R
import app.binding.DialogBinding

class NormalDialog : DialogFragment() {

    /**
     * These callbacks are plain properties and are not saved in the arguments bundle. After the
     * fragment is recreated they fall back to these empty defaults.
     */
    var onPositiveClick: () -> Any? = {}
    var onNegativeClick: () -> Any? = {}

    private val titleLazy = lazy { arguments?.getString("dia_title") }
    private val descLazy = lazy { arguments?.getString("dia_desc") }
    private val negativeLazy = lazy { arguments?.getString("dia_negative") }
    private val positiveLazy = lazy { arguments?.getString("dia_positive") }
    /**
     * Dismissal defaults to true only when no arguments bundle is attached. If a bundle is present
     * but lacks the key, Bundle.getBoolean returns false.
     */
    internal val shouldDismissLazy = lazy { arguments?.getBoolean("dia_dismiss") ?: true }

    fun showDialog(manager: FragmentManager) {
        super.show(manager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    private var binding: DialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_nomal,
                container, false
            )
        )

        return binding!!.rootView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        val metrics = requireContext().resources.displayMetrics
        // The width is reapplied on every resume at 83% of the screen width. For example, 1080
        // pixels gives 896.4, which is truncated to 896.
        dialog?.window?.setLayout(
            (metrics.widthPixels * 0.83).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleLazy.value?.let {
            binding!!.titleText.text = it
        }

        descLazy.value?.let {
            binding!!.contentText.text = it
        }

        negativeLazy.value?.let {
            binding!!.negativeButton.text = it
        }

        positiveLazy.value?.let {
            binding!!.positiveButton.text = it
        }

        binding!!.negativeButton.setOnClickListener {
            if (shouldDismissLazy.value) {
                dismiss()
            }

            onNegativeClick.invoke()
        }

        binding!!.positiveButton.setOnClickListener {
            if (shouldDismissLazy.value) {
                dismiss()
            }

            onPositiveClick.invoke()
        }
    }
}
