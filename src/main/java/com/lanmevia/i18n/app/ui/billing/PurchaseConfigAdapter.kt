/*
 * Binds each purchase product to a recycled row of item_purchase_detail, filling in the name, the
 * price, the bonus text, an optional colored badge and a diamond VIP line. convert runs for each
 * row and calls formatPrice and formatPremiumText for the text fields. Each branch sets both the
 * shown and hidden state of its views, so a recycled row keeps no values from the product it
 * showed before.
 */
package com.lanmevia.i18n.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.PurchaseProduct
import com.lanmevia.i18n.app.R

/**
 * The adapter starts with an empty list, so rows appear only after data is set on it.
 */
class PurchaseConfigAdapter : BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(
    R.layout.item_purchase_detail, mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        helper
            .setText(R.id.item_product_name, item.name)
            .setText(R.id.item_product_price, formatPrice(item))
            .setGone(R.id.item_product_premium, item.premium.isNotBlank())
            .setText(R.id.item_product_premium, formatPremiumText(item))

        val tipsView = helper.getView<TextView>(R.id.item_product_tips)
        // mutate gives this view its own drawable state, so recoloring one badge leaves the badges
        // in other rows alone. The cast needs the layout's tips background to be a
        // GradientDrawable.
        val drawable = (tipsView.background.mutate() as GradientDrawable)
        if (item.badgeText.isNotEmpty()) {
            if (item.badgeColor.isNotEmpty()) {
                drawable.setColor(Color.parseColor(item.badgeColor))
            } else {
                drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            }
            helper.setText(R.id.item_product_tips, item.badgeText)
            helper.setVisible(R.id.item_product_tips, true)
        } else {
            // The color is reset to the accent so a recycled row does not keep the previous
            // product's badge color.
            drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            helper.setText(R.id.item_product_tips, "")
            helper.setVisible(R.id.item_product_tips, false)
        }
        if (item.vipPremium.isEmpty()) {
            helper.setGone(R.id.item_product_vip_premium_group, false)
        } else {
            // Diamond members get the enabled tag with the diamond icon. Everyone else gets a
            // disabled tag with the inactive hint text and the normal icon.
            if (item.isDiamondVip) {
                helper.setText(
                    R.id.item_product_vip_premium, mContext.getString(
                        R.string.diamond_vip_purchase_item_vip_premium,
                        item.vipPremium
                    )
                )
                    .setText(
                        R.id.vip_diamond_tag_text, mContext.getString(
                            R.string.diamond_vip_purchase_item_vip_premium_hint
                        )
                    )
                    .setEnabled(R.id.vip_diamond_tag_text, true)
                    .setImageResource(
                        R.id.vip_diamond_tag_icon,
                        R.drawable.img_user_vip_name_diamond
                    )
            } else {
                helper.setText(
                    R.id.item_product_vip_premium, mContext.getString(
                        R.string.diamond_vip_purchase_item_vip_open_premium,
                        item.vipPremium
                    )
                )
                    .setText(
                        R.id.vip_diamond_tag_text, R.string.payment_hint_diamond_vip_inactive
                    )
                    .setEnabled(R.id.vip_diamond_tag_text, false)
                    .setImageResource(
                        R.id.vip_diamond_tag_icon,
                        R.drawable.img_user_vip_name_normal
                    )
            }
            helper.setGone(R.id.item_product_vip_premium_group, true)
        }
    }

    /**
     * Prices are stored in hundredths. CNY with a price of 1999 gives "CN¥19.99", while 600 gives
     * "CN¥6.0" because the Float is printed as is. Any other currency falls back to "$".
     */
    fun formatPrice(item: PurchaseProduct): String {
        return when (item.currency) {
            "CNY" -> {
                "CN¥"
            }
            "USD" -> {
                "US$"
            }
            else -> {
                "$"
            }
        } + item.price / 100f
    }

    /**
     * The prefix depends on isNewUserOffer, and premium is appended unchanged.
     */
    fun formatPremiumText(item: PurchaseProduct): String {
        return if (item.isNewUserOffer) {
            "新用户专享特权——充值立送" + item.premium
        } else {
            "赠送" + item.premium
        }
    }
}
