/*
 * Shows the recharge success dialog. If a recommendation with an event is set before the view is
 * built, its first two event items fill two prepared slots with an image, a rich-text title and a
 * description, and the first item also fills the value-days line. The confirm button dismisses the
 * dialog, and every dismissal, by button or by cancelling, runs the onDismiss callback with true.
 * Each time the dialog starts, its window is stretched to the screen width and centred.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.evbetor.app.util.RichTextParser
import com.elritix.domain.model.DialogRecommend
import com.lanmevia.i18n.app.BaseViewBindingFragment
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.disposables.CompositeDisposable
import app.binding.RechargeDialogBinding

/**
 * purchase success dialog
 */
class NewRechargeSuccessDialog : BaseViewBindingFragment<RechargeDialogBinding>() {

    /**
     * Defaults to a no-op, so if no callback is set, dismissing only closes the dialog.
     */
    var onDismiss: (book: Boolean) -> Unit = {}

    /** What the payment screen runs when the dialog closes (the same as [onDismiss]). */
    var action: (Boolean) -> Unit
        get() = onDismiss
        set(value) { onDismiss = value }
    /**
     * Read once in initView; setting it later does not refresh the views.
     */
    var recommend:DialogRecommend?=null
    @SuppressLint("CheckResult")
    override fun initView() {
        // Lets back press and outside touches close the dialog, which still ends in onDismiss.
        isCancelable = true
        val dialogRecommend = recommend
        if (dialogRecommend != null && dialogRecommend.event != null) {
            dialogRecommend.event?.let { event ->
                var count = 0
                event.items.forEach {
                    // count picks the slot: item 0 goes to includeFirst and item 1 to
                    // includeSecond, while a third or later item matches no branch and is skipped;
                    // a slot with no item keeps its layout visibility.
                    when(count++){
                        0 -> {
                            // The item's days value fills the recharge_success_value_days format
                            // string.
                            binding!!.rechargeValueDays.text = requireContext().getString(R.string.recharge_success_value_days,it.days)
                            // The voucher drawable shows while the image loads and when it fails;
                            // a loaded image then cross-fades in.
                            Glide.with(requireContext()).load(it.imageUrl).placeholder(R.drawable.ic_payment_vouchers).error(R.drawable.ic_payment_vouchers).transition(
                                DrawableTransitionOptions.withCrossFade()).into(binding!!.includeFirst.itemEventImage)
                            // Each text is parsed before its spannable is built.
                            val title = RichTextParser(it.title).apply {
                                parse()
                            }.buildSpannable()
                            val desc = RichTextParser(it.description).apply {
                                parse()
                            }.buildSpannable()
                            binding!!.includeFirst.itemEventTitle.text = title
                            binding!!.includeFirst.itemEventDesc.text = desc
                            // A slot becomes visible only after its image and texts are set.
                            binding!!.includeFirst.itemEventRoot.visibility = View.VISIBLE
                        }
                        1 -> {
                            Glide.with(requireContext()).load(it.imageUrl).placeholder(R.drawable.ic_payment_vouchers).error(R.drawable.ic_payment_vouchers).transition(
                                DrawableTransitionOptions.withCrossFade()).into(binding!!.includeSecond.itemEventImage)
                            val title = RichTextParser(it.title).apply {
                                parse()
                            }.buildSpannable()
                            val desc = RichTextParser(it.description).apply {
                                parse()
                            }.buildSpannable()
                            binding!!.includeSecond.itemEventTitle.text = title
                            binding!!.includeSecond.itemEventDesc.text = desc
                            binding!!.includeSecond.itemEventRoot.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        binding!!.positiveText.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RechargeDialogBinding {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container passed in; the window size is set in onStart instead.
        return  RechargeDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success_new, null, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any subscriptions still held when the fragment is destroyed.
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Always passes true, whatever closed the dialog.
        onDismiss.invoke(true)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Runs on every start, so the full width and centring are applied again when the
            // dialog comes back into view.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }
}
