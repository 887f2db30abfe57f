/*
 * Binds a sectioned coupon list where each row holds a BenefitsCard inside a
 * CouponViewModel.Record. Header rows pick a title and indicator color from the record's header
 * value. Item rows fill in the name and description text, then the card's status picks the
 * background, name color, validity text and which of four action views shows. Taps on the
 * instructions group and the use buttons are left to the adapter's child click listener.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.graphics.Color
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import model.BenefitsCard

class CouponListAdapter : BaseSectionQuickAdapter<SectionEntity<*>, BaseViewHolder>(R.layout.item_coupon, R.layout.coupon_list_type_title, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: SectionEntity<*>) {
        // Both casts throw if the list holds anything other than Records wrapping a BenefitsCard.
        val record: CouponViewModel.Record = item as CouponViewModel.Record
        val data = record.t as BenefitsCard
        holder.setText(R.id.coupon_name, data.name)
            .setText(R.id.coupon_short_desc, data.shortDesc)
            .setText(R.id.coupon_desc, data.desc)
            .setGone(R.id.coupon_desc, data.expanded)
            .setGone(R.id.coupon_remind, data.remindGone)
            .setImageResource(R.id.coupon_instructions_img, if (data.expanded) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom)
            .addOnClickListener(R.id.coupon_instructions_group)
            .addOnClickListener(R.id.action_use)
            .addOnClickListener(R.id.action_using)
        // Start and end times are in seconds and are multiplied by 1000 for formatDate, so 90
        // becomes 90000 ms.
        val endTime = data.endTime.toLong()
        val startTime = data.startTime.toLong()
        // Statuses 1 to 4 each set all four action views, so at most one shows; any other status
        // skips this block.
        when (data.status) {
            // Status 1 is usable: it shows only the end time with minutes, plus the use button.
            1 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item).setTextColor(R.id.coupon_name, Color.parseColor("#4A90E2")).setText(
                    R.id.coupon_time,
                    String.format(mContext.getString(R.string.coupon_list_item_use_end_time), CommonUtils.formatDate(
                        endTime * 1000L,
                        "yyyy-MM-dd HH:mm"
                    ))
                )
                    .setVisible(R.id.action_use, true)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_lose, false)
                    .setVisible(R.id.action_used, false)
            }

            // For status 2 the using button shows only when both usingText and usingSubtext are
            // non-empty, so usingText set with an empty usingSubtext hides it.
            2 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_useing).setTextColor(R.id.coupon_name, Color.parseColor("#8B572A")).setText(
                    R.id.coupon_time,
                    String.format(mContext.getString(R.string.coupon_time_format), CommonUtils.formatDate(endTime * 1000L, "yyyy-MM-dd"))
                )
                    .setText(R.id.action_using, data.usingText)
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, data.usingText.isNotEmpty() && data.usingSubtext.isNotEmpty())
                    .setVisible(R.id.action_lose, false)
                    .setVisible(R.id.action_used, false)
            }

            // For status 3 the start and end dates fill the two placeholders of the used-end-time
            // string, and the remind view is hidden whatever remindGone says.
            3 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_lose)
                    .setTextColor(R.id.coupon_name, Color.parseColor("#000000"))
                    .setText(R.id.coupon_time,
                        String.format(mContext.getString(R.string.coupon_list_item_used_end_time),
                            CommonUtils.formatDate(startTime * 1000, "yyyy-MM-dd"),
                            CommonUtils.formatDate(endTime * 1000L, "yyyy-MM-dd")
                        )
                    )
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_lose, true)
                    .setVisible(R.id.action_used, false)
                    .setVisible(R.id.coupon_remind, false)
            }

            // Status 4 matches status 3 except that action_used is shown instead of action_lose.
            4 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_lose)
                    .setTextColor(R.id.coupon_name, Color.parseColor("#000000"))
                    .setText(R.id.coupon_time, java.lang.String.format(mContext.getString(R.string.coupon_list_item_used_end_time),
                        CommonUtils.formatDate(startTime * 1000L, "yyyy-MM-dd"),
                        CommonUtils.formatDate(endTime * 1000L, "yyyy-MM-dd")
                    ))
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_lose, false)
                    .setVisible(R.id.action_used, true)
                    .setVisible(R.id.coupon_remind, false)
            }
        }
    }

    override fun convertHead(holder: BaseViewHolder, item: SectionEntity<*>) {
        val record = item as CouponViewModel.Record
        // A header value of "0" marks the in-use section; any other value, including null, gets
        // the unused title and the blue indicator.
        if (record.header == "0") {
            holder.setText(R.id.title, R.string.coupon_item_title_using)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#89582E"))
        } else {
            holder.setText(R.id.title, R.string.coupon_item_title_unuse)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#4D91E0"))
        }
    }
}
