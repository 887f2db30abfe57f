/*
 * Binds one GiftPackageRecord into an item_gift_pack_record row. The row shows the title, the
 * description and a validity range built from two timestamps in seconds, plus a status marker, the
 * Glide-loaded image and a tinted time label.
 */
package com.evbetor.app.ui.giftpackage.record

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.app.domain.model.GiftPackageRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.bumptech.glide.Glide
import com.evbetor.app.util.CommonUtils

class GiftPackageRecordAdapter : BaseQuickAdapter<GiftPackageRecord, BaseViewHolder>(
    R.layout.item_gift_pack_record
) {
    override fun convert(helper: BaseViewHolder, item: GiftPackageRecord) {
        // The timestamps are multiplied by 1000 to get milliseconds. A status of 1 shows
        // item_time_status and a black title; any other status hides it and greys the title.
        helper.setText(R.id.item_title_gift, item.title)
            .setText(R.id.item_desc_gift, item.desc)
            .setText(
                R.id.item_time_gift, String.format(
                    mContext.getString(R.string.gift_pack_record_time),
                    CommonUtils.formatDate(item.startTime * 1000L, "yyyy.MM.dd"),
                    CommonUtils.formatDate(item.endTime * 1000L, "yyyy.MM.dd")
                )
            )
            .setGone(R.id.item_time_status, item.status != 1)
            .setTextColor(R.id.item_title_gift, when (item.status) {
                1 -> Color.parseColor("#000000")
                else -> Color.parseColor("#6f6f6f")
            })
        Glide.with(mContext)
            .load(item.image)
            .into(helper.getView<ImageView>(R.id.item_img_gift))
        (helper.getView<View>(R.id.item_time_gift).background.mutate() as GradientDrawable)
            .setColor(Color.parseColor(item.color))
    }

}
