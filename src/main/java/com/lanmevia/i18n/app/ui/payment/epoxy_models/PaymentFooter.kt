/*
 * An Epoxy footer that shows two hint lines, each with a tappable colored range. bindHints builds
 * a SpannableString per line, marks the range with a PaymentFooterLinkSpan, and routes the
 * TextView's touches through a LinkTouchHelper so the span receives them.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.lanmevia.i18n.app.R
import app.binding.PaymentHintBinding
import widget.LinkTouchHelper

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentFooter(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: PaymentHintBinding by lazy {
        PaymentHintBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.item_google_play_tips, this, false)
                .also { addView(it) })
    }
    @AfterPropsSet
    fun bindHints() {
        val vip = binding.paymentHintVip
        val contact = binding.paymentHintContact

        val contactColor = Color.parseColor("#4A90E2")
        val contactText = context.getString(R.string.payment_hint_text_4)
        val contactTextSpan = SpannableString(contactText)
        // The span covers the four characters before the last one: for a 20-character string,
        // indices 15 to 18. Text shorter than five characters makes setSpan throw.
        contactTextSpan.setSpan(
            PaymentFooterLinkSpan(this, contactColor, 0),
            contactText.length - 5,
            contactText.length - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contact.text = contactTextSpan
        val contactTouchHelper = LinkTouchHelper(contact)
        // The listener returns helpTouchEvent's result, which decides whether the touch is
        // consumed.
        contact.setOnTouchListener { _, event ->
            contactTouchHelper.helpTouchEvent(event)
        }

        val vipColor = Color.parseColor("#4A90E2")
        val vipText = context.getString(R.string.payment_hint_text_1)
        val vipTextSpan = SpannableString(vipText)
        // The fixed range 2 to 6 covers characters 2 through 5 of the translated string, so that
        // string needs at least six characters.
        vipTextSpan.setSpan(
            PaymentFooterLinkSpan(this, vipColor, 1),
            2,
            6,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        vip.text = vipTextSpan
        val vipTouchHelper = LinkTouchHelper(vip)
        vip.setOnTouchListener { _, event ->
            vipTouchHelper.helpTouchEvent(event)
        }
    }

    /** The hook under the name its model (PaymentFooterModel) calls it by. */
    fun afterPropsSet() = bindHints()
}
