/*
 * Bottom-sheet dialog that shows a new book's reading tips, title, summary and struck-through
 * price, and on submit hands the book and the checkbox state to a SubscribeHelper. Set bookInfo
 * and helper before the dialog is first shown: onCreate reads bookInfo once to fill the text,
 * while the submit click reads both fields again when clicked.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.binding.NewBookDialogBinding
import io.reactivex.disposables.CompositeDisposable
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.NewBookInfo
import subscription.SubscribeHelper
import java.util.Locale

class NewBookSubscribeDialog(context: Context) : Dialog(context, R.style.BottomSheet) {
    lateinit var mBinding: NewBookDialogBinding
    var bookInfo: NewBookInfo? = null
    val disposables = CompositeDisposable()
    var helper: SubscribeHelper? = null

    override fun dismiss() {
        super.dismiss()
        // Restores full-screen UI on the window after closing, then disposes every subscription
        // added to disposables.
        CommonUtils.setFullScreenUi(window!!.decorView)
        this.disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NewBookDialogBinding.bind(getLayoutInflater().inflate(R.layout.dialog_new_book_subscribe, null, false))
        this.mBinding = binding
        this.setContentView(binding.getRoot())
        // The root is inflated without a parent, so the window size is set here: full width,
        // content height, pinned to the bottom.
        this.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.getWindow()!!.setGravity(Gravity.BOTTOM)

        val bi = this.bookInfo
        if (bi != null) {
            this.mBinding.readTipsText.setText(bi.readTips)
            this.mBinding.titleText.setText(bi.title)
            this.mBinding.summaryText.setText(bi.summary)
            val priceHint = String.format(Locale.CHINA, this.getContext().getString(R.string.new_book_price_hint_new_book), bi.price)
            this.mBinding.displayPriceText.setText(priceHint)
            this.mBinding.displayPriceText.getPaint().setStrikeThruText(true)
        }

        // With no bookInfo or no helper nothing is subscribed, but the dialog still closes.
        this.mBinding.submitButton.setOnClickListener { bookInfo?.let { helper?.subscribe(it, mBinding.newBookCheckbox.isChecked) }; dismiss() }
    }

}
