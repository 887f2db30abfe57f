/*
 * Binds each PremiumItem to an item_premium_book row. It fills in the title, deadline, grant time,
 * a "+num" count and an optional dedicated panel with a button. Then it picks one of three looks
 * from remaining and status: active, expired or used. Clicks on the dedicated button go through
 * the adapter's child-click callback to whoever owns the adapter. Row ids come from each item's
 * id.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.toDate
import com.lanmevia.i18n.app.R

import app.model.PremiumItem

class PremiumListAdapter :
    BaseQuickAdapter<PremiumItem, BaseViewHolder>(R.layout.item_premium_book) {

    /**
     * Each second value is multiplied by 1000 before toDate formats it, so 90 becomes 90000 ms.
     * The divider and panel use setGone, so they are laid out only when desc is non-empty.
     * Visibility, colours, background and cover are set again in every branch because recycled
     * holders keep what the previous item left.
     */
    override fun convert(holder: BaseViewHolder, item: PremiumItem) {
        // Times are given in seconds
        holder
            .setText(R.id.item_premium_title, item.title)
            .setText(
                R.id.item_premium_period,
                mContext.getString(R.string.premium_list_deadline_hint)
                    .format(
                        item.endTime.times(1000L)
                            .toDate("yyyy-MM-dd HH:mm:ss")
                    )
            )
            .setText(
                R.id.item_premium_create_time,
                mContext.getString(R.string.premium_list_giving_time_hint)
                    .format(
                        item.createTime.times(1000L)
                            .toDate("yyyy-MM-dd HH:mm:ss")
                    )
            )
            .setText(
                R.id.item_premium_num,
                "+%s".format(
                    item.num
                )
            )
            .setGone(
                R.id.vw_dedicated_premium_divider,
                item.desc.isNotEmpty()
            )
            .setGone(
                R.id.lyt_dedicated_premium_panel,
                item.desc.isNotEmpty()
            )
            .setText(
                R.id.tv_dedicated_premium_desc,
                item.desc
            )
            .setText(
                R.id.btn_dedicated_premium,
                item.buttonText
            )
            .addOnClickListener(R.id.btn_dedicated_premium)

        // Active items are highlighted; expired or used-up ones are greyed out
        if (item.remaining > 0) {
            // When remaining is above zero, status 1 is treated as active, and any other status
            // shows the expired look with the button hidden.
            if (item.status == 1) {
                // An untouched grant keeps remaining equal to num. For example, num 5 and
                // remaining 5 means no badge, while remaining 3 shows the "in use" badge.
                if (item.remaining == item.num) {
                    holder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status)
                    // setVisible(false) makes the badge invisible but keeps its space. Its text is
                    // not reset here, so text from an earlier bind stays but is not seen.
                    holder.setVisible(R.id.item_premium_status, false)
                    holder.setVisible(R.id.btn_dedicated_premium, true)
                    holder.setTextColor(R.id.item_premium_title, Color.parseColor("#E45100"))
                    holder.setTextColor(R.id.item_premium_num, Color.parseColor("#E45100"))
                    holder.setTextColor(R.id.item_premium_unit, Color.parseColor("#E45100"))
                    holder.setImageDrawable(
                        R.id.item_premium_cover_bg,
                        ContextCompat.getDrawable(mContext, R.drawable.img_premium_cover_bg)
                    )
                } else {
                    // Partly used grants keep the highlight colours and the button, and add a
                    // badge with its own background.
                    holder.setText(
                        R.id.item_premium_status,
                        R.string.premium_list_giving_status_in_use
                    )
                    holder.setBackgroundRes(
                        R.id.item_premium_status,
                        R.drawable.bg_premium_status_in_use
                    )
                    holder.setVisible(R.id.item_premium_status, true)
                    holder.setVisible(R.id.btn_dedicated_premium, true)
                    holder.setTextColor(R.id.item_premium_title, Color.parseColor("#E45100"))
                    holder.setTextColor(R.id.item_premium_num, Color.parseColor("#E45100"))
                    holder.setTextColor(R.id.item_premium_unit, Color.parseColor("#E45100"))
                    holder.setImageDrawable(
                        R.id.item_premium_cover_bg,
                        ContextCompat.getDrawable(mContext, R.drawable.img_premium_cover_bg)
                    )
                }
            } else {
                // The expired look uses the plain badge background, grey text and the expired
                // cover.
                holder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status)
                holder.setText(R.id.item_premium_status, R.string.premium_list_giving_status_expired)
                holder.setVisible(R.id.item_premium_status, true)
                // Hiding the button means the registered child click cannot be triggered for this
                // row.
                holder.setVisible(R.id.btn_dedicated_premium, false)
                holder.setTextColor(R.id.item_premium_title, Color.parseColor("#4A4A4A"))
                holder.setTextColor(R.id.item_premium_num, Color.parseColor("#808080"))
                holder.setTextColor(R.id.item_premium_unit, Color.parseColor("#808080"))
                holder.setImageDrawable(
                    R.id.item_premium_cover_bg,
                    ContextCompat.getDrawable(mContext, R.drawable.img_premium_cover_bg_expired)
                )
            }
        } else {
            // When remaining is zero or negative, the row shows "used" whatever the status is.
            holder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status)
            holder.setText(R.id.item_premium_status, R.string.premium_list_giving_status_used)
            holder.setVisible(R.id.item_premium_status, true)
            holder.setVisible(R.id.btn_dedicated_premium, false)
            holder.setTextColor(R.id.item_premium_title, Color.parseColor("#4A4A4A"))
            holder.setTextColor(R.id.item_premium_num, Color.parseColor("#808080"))
            holder.setTextColor(R.id.item_premium_unit, Color.parseColor("#808080"))
            holder.setImageDrawable(
                R.id.item_premium_cover_bg,
                ContextCompat.getDrawable(mContext, R.drawable.img_premium_cover_bg_expired)
            )
        }
    }

    /**
     * A position with no item, or an item without an id, yields 0L. Otherwise the item's id is
     * widened to Long.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
