/*
 * An Epoxy row for one SKU in a payment dialog. bindItem runs after all props are set and fills
 * the title, voucher count, price, badge and prize caption from product.detail. It marks the row
 * selected when selectedIndex equals position, and a tap reports position to listener.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.binding.SkuContainerBinding
import billing.SkuWrapper

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentSkuDialogItem(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: SkuContainerBinding by lazy {
        SkuContainerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_google_play_sku_dialog, this, false)
                .also { addView(it) }
        )
    }

    lateinit var product: SkuWrapper

    @ModelProp
    @JvmField
    var position: Int = 0

    @ModelProp
    @JvmField
    var selectedIndex: Int = 0

    /**
     * DoNotHash keeps the lambda out of the model's equality, so a new listener instance alone
     * does not count as a changed model.
     */
    @set:ModelProp(options = [ModelProp.Option.DoNotHash])
    var listener: ((Int) -> Unit)? = null

    @set:ModelProp(options = [ModelProp.Option.DoNotHash])
    var limitFinishListener: (() -> Unit)? = null

    @AfterPropsSet
    @SuppressLint("SetTextI18n")
    fun bindItem() {
        val skuDetails = product.detail
        val prodDetails = product.subscription
        val priceAmounts = skuDetails.price
        // When the subscription's price string is present, it is shown in place of the detail
        // price, which is stored in hundredths and divided by 100.
        val localPrice: String? = prodDetails?.price
        val formatPrice = CommonUtils.formatPrice(priceAmounts / 100F, skuDetails.currency)
        val title = context.getString(R.string.subscribe_book_price_span, skuDetails.displayName)
        binding.skuTitle.text = title
        // Bonus counts only when hasBonus is set: 100 vouchers with a bonus of 20 gives 120, or
        // 100 without the flag.
        val kCount = skuDetails.voucherCount.toInt() + if (skuDetails.hasBonus) skuDetails.bonusCount else 0
        val vouchers = context.getString(R.string.purchase_sku_caption_short, kCount.toString())
        binding.tvSkuVouchers.isGone = skuDetails.bonusText.isBlank()
        binding.tvSkuVouchers.text = vouchers
        binding.localPrice.text = localPrice ?: formatPrice
        binding.itemProductBadge.isInvisible = skuDetails.badge.isBlank()
        binding.itemProductBadge.text = skuDetails.badge
        // The badge color applies only to a GradientDrawable background with a non-blank color
        // string; Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        binding.itemProductBadge.background?.let {
            if (it is GradientDrawable) {
                skuDetails.badgeColor.let { c -> if (c.isNotBlank()) it.setColor(Color.parseColor(c)) }
            }
            binding.itemProductBadge.background = it
        }
        val prizeCount = skuDetails.prizeCount
        binding.tvSkuVouchersPrize.isGone = prizeCount <= 0
        binding.tvSkuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_long, prizeCount.toString())
        // With position 2 and selectedIndex 2 both layers are selected; any other index clears
        // them.
        binding.skuContainer.isSelected = selectedIndex == position
        binding.contentLayout.isSelected = selectedIndex == position
        binding.root.setOnClickListener {
            listener?.invoke(position)
        }
    }
}
