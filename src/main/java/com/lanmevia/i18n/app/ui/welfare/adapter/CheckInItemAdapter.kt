/*
 * Binds check-in rows for a BRVAH multi-type adapter. Type 1 rows are cast to CheckInDayItem and
 * type 3 rows to CheckInGiftItem, and both show the item's premium, a day hint and an icon.
 * Layouts for each type must be registered through addItemType before rows are created. Icons load
 * with Glide, from the item's iconUrl when it is set, and otherwise from a local drawable chosen
 * by signed status. While binding, the first row seen with a status other than signed is kept in
 * firstUnsignedView.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CheckInItemAdapter(data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Set only while still null, so it keeps the first view bound with a status other than signed;
     * nothing in this class sets it back to null.
     */
    var firstUnsignedView: View? = null

    /** Registers the row layout of an item type (the check-in section sets them up). */
    public override fun addItemType(type: Int, layoutResId: Int) = super.addItemType(type, layoutResId)

    /**
     * Counts data rows only, so positions match data indices with no extra rows from the base
     * adapter.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * View types other than 1 and 3 bind nothing. Each item must be of the class its type case
     * casts to, or the cast throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                val itemEntity = item as CheckInDayItem
                val premiumText = helper.getView<TextView>(R.id.item_welfare_sign_premium)
                val descText = helper.getView<TextView>(R.id.item_welfare_sign_desc)
                val checkInItem = itemEntity.item
                // Example: finalPremium 20 shows +20.
                helper.setText(
                    R.id.item_welfare_sign_premium,
                    "+%d".format(checkInItem.finalPremium)
                )
                // signedDay fills the format argument of the hint string.
                val hint = mContext.getString(
                    R.string.welfare_sign_item_hint,
                    checkInItem.signedDay
                )
                helper.setText(R.id.item_welfare_sign_desc, hint)

                val container = helper.getView<View>(R.id.item_mid)
                val imageView = helper.getView<ImageView>(R.id.item_welfare_sign_icon)
                // into(imageView) replaces any earlier request on that view, which matters when
                // rows are recycled.
                val requestManager = Glide.with(imageView)

                if (firstUnsignedView == null && checkInItem.status != "signed") {
                    firstUnsignedView = helper.itemView
                }

                // Signed rows get the signed background and drawable whatever their iconUrl.
                if (checkInItem.status == "signed") { // signed
                    descText.setTextColor(Color.parseColor("#ff333333"))
                    premiumText.setTextColor(Color.parseColor("#ff666666"))
                    container.setBackgroundResource(R.drawable.bg_welfare_signed)
                    requestManager.load(R.drawable.bg_welfare_sign_signed)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)
                } else {
                    val iconUrl = checkInItem.iconUrl
                    // An unsigned day row with an iconUrl only loads the icon; its text colors and
                    // container background are not set on this path.
                    if (iconUrl.isNotEmpty()) {
                        requestManager.load(iconUrl).transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView)
                    } else {
                        descText.setTextColor(Color.parseColor("#ff333333"))
                        premiumText.setTextColor(Color.parseColor("#ff666666"))
                        container.setBackgroundResource(R.drawable.bg_welfare_un_sign)
                        requestManager.load(R.drawable.bg_welfare_sign_unsign)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
                    }
                }
            }
            // Gift rows follow the same steps as day rows, but unsigned rows use white text and,
            // without an iconUrl, the bg_welfare_sign_mid background.
            3 -> {
                val itemEntity = item as CheckInGiftItem
                val premiumText = helper.getView<TextView>(R.id.item_welfare_sign_premium)
                val descText = helper.getView<TextView>(R.id.item_welfare_sign_desc)
                val checkInItem = itemEntity.item
                helper.setText(
                    R.id.item_welfare_sign_premium,
                    "+%d".format(checkInItem.finalPremium)
                )
                val hint = mContext.getString(
                    R.string.welfare_sign_item_hint,
                    checkInItem.signedDay
                )
                helper.setText(R.id.item_welfare_sign_desc, hint)

                val container = helper.getView<View>(R.id.item_mid)
                val imageView = helper.getView<ImageView>(R.id.item_welfare_sign_icon)
                val requestManager = Glide.with(imageView)

                if (firstUnsignedView == null && checkInItem.status != "signed") {
                    firstUnsignedView = helper.itemView
                }

                if (checkInItem.status == "signed") { // signed
                    descText.setTextColor(Color.parseColor("#ff333333"))
                    premiumText.setTextColor(Color.parseColor("#ff666666"))
                    container.setBackgroundResource(R.drawable.bg_welfare_signed)
                    requestManager.load(R.drawable.bg_welfare_sign_signed)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)
                } else {
                    val iconUrl = checkInItem.iconUrl
                    if (iconUrl.isNotEmpty()) {
                        // With an iconUrl the container background is left as it is, and only the
                        // texts turn white.
                        descText.setTextColor(Color.parseColor("#ffffffff"))
                        premiumText.setTextColor(Color.parseColor("#ffffffff"))
                        requestManager.load(iconUrl).transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView)
                    } else {
                        descText.setTextColor(Color.parseColor("#ffffffff"))
                        premiumText.setTextColor(Color.parseColor("#ffffffff"))
                        container.setBackgroundResource(R.drawable.bg_welfare_sign_mid)
                        requestManager.load(R.drawable.bg_welfare_sign_unsign)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView)
                    }
                }
            }
        }
    }
}
