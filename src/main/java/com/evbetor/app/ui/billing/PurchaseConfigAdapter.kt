/*
 * Binds a list of purchasable products to rows of item_purchase_detail. Each row shows the name, a
 * price converted from minor units with a symbol picked from the currency, an optional premium
 * line, an optional coloured badge and an optional VIP premium group. The group's text, tag and
 * icon depend on whether VIP is active. Every branch resets what the other branch changed, so a
 * recycled row does not keep the previous item's state.
 */
package com.evbetor.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.PurchaseProduct
import com.lanmevia.i18n.app.R

class PurchaseConfigAdapter : BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(
    R.layout.item_purchase_detail,
    ArrayList()
) {

    /**
     * Replaces the whole backing list and redraws every row; passing an empty list clears the
     * adapter.
     */
    fun replaceItems(data: List<PurchaseProduct>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        helper.setText(R.id.item_product_name, item.name)
        // Unknown currencies fall back to "$", and the price is divided by 100 as a Float, so 499
        // shows as "US$4.99".
        helper.setText(
            R.id.item_product_price, StringBuilder(
                when (item.currency) {
                    "CNY" -> "CN¥"
                    "USD" -> "US$"
                    else -> "$"
                }
            ).append(item.price.div(100f)).toString()
        )
        // The premium line is shown only when the premium text is not blank; blank text hides it
        // with GONE.
        helper.setGone(R.id.item_product_premium, !item.premium.isBlank())
        // A new user gets the longer promotional prefix; everyone else gets the short gift prefix.
        helper.setText(R.id.item_product_premium, "${if (item.newUser) "新用户专享特权——充值立送" else "赠送"}${item.premium}")
        val badge = helper.getView<TextView>(R.id.item_product_tips)
        // The badge background is expected to be a GradientDrawable, and the cast throws if the
        // layout uses any other kind. It is recoloured on every bind, and the else branch resets
        // it to the accent colour so a reused row loses a previous custom colour.
        val tipDrawable = badge.background as GradientDrawable
        if (item.badgeText.isNotEmpty()) {
            // A non-empty badgeColor must be a string that Color.parseColor accepts, such as
            // "#FF0000", or the bind throws.
            tipDrawable.setColor(if (item.badgeColor.isNotEmpty()) Color.parseColor(item.badgeColor) else ContextCompat.getColor(mContext, R.color.colorAccent))
            helper.setText(R.id.item_product_tips, item.badgeText)
            helper.setVisible(R.id.item_product_tips, true)
        } else {
            tipDrawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            helper.setText(R.id.item_product_tips, "")
            // An empty badge is made invisible rather than gone, so the row keeps the badge's
            // space.
            helper.setVisible(R.id.item_product_tips, false)
        }
        // An empty VIP premium hides the whole VIP group; otherwise the group is filled in and
        // shown.
        if (item.vipPremium.isEmpty()) {
            helper.setGone(R.id.item_product_vip_premium_group, false)
        } else {
            // The icon is picked in each branch and set once after both: the diamond icon when VIP
            // is active, the normal icon otherwise.
            val itemVipDiamondTagIcon: Int
            if (item.vipActive) {
                helper.setText(
                    R.id.item_product_vip_premium,
                    mContext.getString(
                        R.string.diamond_vip_purchase_item_vip_premium,
                        item.vipPremium
                    )
                )
                    .setText(
                        R.id.vip_diamond_tag_text,
                        mContext.getString(R.string.diamond_vip_purchase_item_vip_premium_hint)
                    )
                    .setEnabled(R.id.vip_diamond_tag_text, true)
                itemVipDiamondTagIcon = R.drawable.img_user_vip_name_diamond
            } else {
                helper.setText(
                    R.id.item_product_vip_premium,
                    mContext.getString(
                        R.string.diamond_vip_purchase_item_vip_open_premium,
                        item.vipPremium
                    )
                )
                    .setText(R.id.vip_diamond_tag_text, R.string.payment_hint_diamond_vip_inactive)
                    .setEnabled(R.id.vip_diamond_tag_text, false)
                itemVipDiamondTagIcon = R.drawable.img_user_vip_name_normal
            }
            helper.setImageResource(R.id.vip_diamond_tag_icon, itemVipDiamondTagIcon)
                .setGone(R.id.item_product_vip_premium_group, true)
        }
    }
}
