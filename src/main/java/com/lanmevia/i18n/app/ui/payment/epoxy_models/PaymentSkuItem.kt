/*
 * FrameLayout that inflates one product row into itself and fills it from the SkuWrapper held in
 * product. channel and product must be assigned before bindProduct. bindProduct reads price,
 * title, bonus, tag, VIP premium and voucher fields from the product detail. It then makes a click
 * on the row hand that product to listener.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import billing.VipSubscription
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.binding.ProductItemBinding
import app.model.ProductDetail
import billing.SkuWrapper

class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Lazy: the row layout is inflated and added to this frame the first time binding is read,
     * which is during the first bindProduct call.
     */
    private val binding by lazy { ProductItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false).also { addView(it) }
    ) }

    /**
     * lateinit: bindProduct throws UninitializedPropertyAccessException if channel or product is
     * still unassigned.
     */
    lateinit var channel: String
    lateinit var product: SkuWrapper
    var listener: ((SkuWrapper) -> Unit)? = null

    fun bindProduct() {
        val detail: ProductDetail = product.detail
        val subscription: VipSubscription? = product.subscription
        // The stored price is divided by 100 before formatting, so 499 becomes 4.99.
        val price: Float = detail.price.toFloat() / 100
        val currency: String = detail.currency
        val priceDisplay: String = CommonUtils.formatPrice(price, currency)

        binding.productName.text = detail.title
        // The subscription's googlePrice is shown only when all of these hold: a subscription
        // exists, its currency differs from the detail's, and the channel contains "google" in any
        // case. Every other case shows the formatted detail price.
        if (subscription != null && subscription.currency != currency) {
            if (channel.lowercase().contains("google")) {
                binding.productPrice.text = subscription.googlePrice
            } else {
                binding.productPrice.text = priceDisplay
            }
        } else {
            binding.productPrice.text = priceDisplay
        }

        val firstRecharge: Boolean = detail.firstRecharge
        val premium = detail.bonusText
        // firstRecharge chooses between two fixed prefixes for the bonus text. The label is hidden
        // when the bonus is blank, though its text is still set.
        binding.productPremium.text = if (firstRecharge) {
            "新用户专享特权——充值立送$premium"
        } else {
            "赠送$premium"
        }
        binding.productPremium.isVisible = premium.isBlank().not()

        val tips = binding.itemProductTips
        // mutate() gives this view its own copy of the background state, so recolouring it leaves
        // other users of the drawable unchanged.
        val tipsBackground = tips.background.mutate() as GradientDrawable
        val tagText = detail.tagText
        // With a tag, the colour comes from tagColor or falls back to colorAccent. Without a tag,
        // the colour is reset to colorAccent and the label emptied and hidden, so a reused row
        // keeps no old tag.
        if (tagText.isNotEmpty()) {
            val tagColorString = detail.tagColor
            if (tagColorString.isNotEmpty()) {
                tipsBackground.setColor(Color.parseColor(tagColorString))
            } else {
                tipsBackground.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
            binding.itemProductTips.text = tagText
            binding.itemProductTips.isVisible = true
        } else {
            tipsBackground.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.itemProductTips.text = ""
            binding.itemProductTips.isVisible = false
        }

        val premiumText = detail.premiumText
        // An empty premiumText hides the whole VIP group. Otherwise isVip chooses between the
        // active texts, enabled hint and diamond icon and the inactive versions of each.
        if (premiumText.isEmpty()) {
            binding.vipPremiumGroup.isVisible = false
        } else {
            val isVip = detail.isVip
            if (isVip) {
                binding.vipPremium.text = context.getString(R.string.diamond_vip_purchase_item_vip_premium, premiumText)
                binding.vipDiamondText.text = context.getString(R.string.diamond_vip_purchase_item_vip_premium_hint)
                binding.vipDiamondText.isEnabled = true
                binding.vipDiamondIcon.setImageResource(R.drawable.img_user_vip_name_diamond)
            } else {
                binding.vipPremium.text = context.getString(R.string.diamond_vip_purchase_item_vip_open_premium, premiumText)
                binding.vipDiamondText.text = context.getString(R.string.payment_hint_diamond_vip_inactive)
                binding.vipDiamondText.isEnabled = false
                binding.vipDiamondIcon.setImageResource(R.drawable.img_user_vip_name_normal)
            }
            binding.vipPremiumGroup.isVisible = true
        }

        val voucherPrize = detail.voucherPrize
        // Shown only for a whole number above zero: "3" shows the label, while "0", "" or "1.5"
        // hide it. The text is set either way.
        binding.tvSkuVouchersPrize.isVisible = (voucherPrize.toIntOrNull() ?: 0) > 0
        binding.tvSkuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_unit_nc, voucherPrize)

        // Set again on each bind, so a click passes the current product to listener if one is
        // assigned.
        binding.root.setOnClickListener { listener?.invoke(product) }
    }

}
