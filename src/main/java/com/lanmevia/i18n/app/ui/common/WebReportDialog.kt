/*
 * Shows a dialog where the user describes a problem with a web page, optionally attaches a
 * screenshot file, and submits both with the page url through a view model. The url and file path
 * come from fragment arguments read lazily on first use. initView wires the view events as Rx
 * subscriptions, most kept in disposables. The view model's subject reports the outcome: each
 * emission shows its message, and a success state closes the dialog.
 */
package com.lanmevia.i18n.app.ui.common

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.BaseViewBindingFragment
import com.lanmevia.i18n.app.R
import app.binding.ReportErrorBinding
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.SuccessState
import java.io.File

class WebReportDialog : BaseViewBindingFragment<ReportErrorBinding>() {

    private val webUrl by lazy {
        arguments?.getString("web_url") ?: ""
    }

    /**
     * A blank path means no screenshot; submit then sends a null file even with the checkbox
     * ticked.
     */
    private val photoFilePath by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(8))
            .get(ChapterReportViewModel::class.java)
    }

    fun show(manager: FragmentManager) {
        super.show(manager, null)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initView() {
        // Update the character counter, warn and cut the input beyond 500 characters
        binding!!.errorInput.afterTextChangeEvents()
            .doOnNext {
                val query = it.editable?.length ?: 0
                val queryText = String.format("%s/500", query)
                val text = SpannableStringBuilder(queryText)
                // For 12 characters the text is "12/500" and the span covers indices 0 to 2, just
                // the count, since the last four characters are "/500"; at 0 nothing is colored.
                if (query > 0) {
                    text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                        0, queryText.length - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding!!.errorCountText.text = text
            }
            .filter {
                // Only events above 500 characters reach the trimming step, which deletes from
                // index 500 to the end, leaving exactly 500, which no longer passes this filter.
                val is500 = (it.editable?.length ?: 0) > 500
                if (is500) {
                    CommonUtils.showToast(requireContext(), getString(R.string.web_dialog_report_sum_input))
                }
                return@filter is500
            }
            .doOnNext { event ->
                event.editable?.let { it.delete(500, it.length) }
            }
            .subscribe()

        // Disk caching is off, so the preview is read from the file rather than from Glide's disk
        // cache.
        Glide.with(binding!!.screenshotView)
            .load(photoFilePath)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding!!.screenshotView)

        val cbClick = binding!!.errorCheckBox.clicks()
            .subscribe {
                // The preview follows the checkbox, so the user sees only the image that will be
                // attached.
                binding!!.screenshotView.visibility =
                    if (binding!!.errorCheckBox.isChecked) View.VISIBLE else View.GONE
            }
        disposables.add(cbClick)

        val closeClick = binding!!.closeButton.clicks()
            .subscribe { dismiss() }
        disposables.add(closeClick)

        val submit = binding!!.submitText.clicks()
            .subscribe {
                // Leading and trailing spaces are trimmed before the text is sent.
                val content = binding!!.errorInput.text.toString().trim()
                val isAttachScreenshot = binding!!.errorCheckBox.isChecked
                if (isAttachScreenshot) {
                    mViewModel.submitReport(
                        if (photoFilePath.isNotBlank())
                            File(photoFilePath)
                        else null,
                        content,
                        webUrl
                    )
                } else {
                    mViewModel.submitReport(null, content, webUrl)
                }
            }
        disposables.add(submit)

        val reportResult = mViewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each emission splits into a state and a value; the value's desc is shown, empty
                // when the value is null, and only SuccessState closes the dialog.
                val (state, value) = it
                CommonUtils.showToast(requireContext(), value?.desc.orEmpty())
                if (state == SuccessState) {
                    dismiss()
                }
            }
            .subscribe()
        disposables.add(reportResult)
    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        // Sets the window width to 83% of the screen width, for example 1080 px gives 896 px, with
        // the height wrapping the content; this is redone each time the dialog resumes.
        dialog?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error, container, false))
}
