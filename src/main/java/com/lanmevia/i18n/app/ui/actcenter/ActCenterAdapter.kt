/*
 * Binds each activity-center entry to a list row. It loads the cover image with a cross-fade and a
 * colour placeholder, then fills in the title, the description and a date span. The status code
 * picks the row's label, its background and whether the cover is transformed.
 */
package com.lanmevia.i18n.app.ui.actcenter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.ActCenterItem

class ActCenterAdapter : BaseQuickAdapter<ActCenterItem, BaseViewHolder>(R.layout.item_act_center) {
    override fun convert(helper: BaseViewHolder, item: ActCenterItem) {
        val actImg = helper.getView<AppCompatImageView>(R.id.act_img)
        // status 1: underway, 0: not started yet, anything else: ended
        val state = item.status
        val isUnderway = state == 1
        // Placeholder and error use the same colour, so a failed load looks like one still
        // pending; the request is built once, and the two branches below differ only in the
        // transform.
        val req = Glide.with(helper.itemView.context).load(item.imageUrl)
            .error(R.color.placeholder_color)
            .placeholder(R.color.placeholder_color)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        if (isUnderway) {
            req.into(actImg)
        } else {
            // activities that are not running get a transformed cover
            req.transform(ImageTransformation()).into(actImg)
        }
        // Start and end times are multiplied by 1000, treating them as seconds to get
        // milliseconds, and are joined with a hyphen; setGone shows a view when its flag is true,
        // so the fire icon appears only for hot items and a blank description is hidden.
        helper.setText(R.id.act_title, item.title)
            .setText(R.id.act_desc, item.desc)
            .setText(
                R.id.act_time,
                CommonUtils.formatDate(item.startTime * 1000L, "yyyy.MM.dd") + "-" +
                        CommonUtils.formatDate(item.endTime * 1000L, "yyyy.MM.dd")
            )
            .setText(
                R.id.act_progress,
                mContext.getString(
                    when {
                        // isUnderway is tested first, so status 1 never reaches the other checks;
                        // a value such as 5 fails both checks and falls through to the ended text.
                        isUnderway -> R.string.act_center_state_underway
                        state == 0 -> R.string.act_center_state_start
                        else -> R.string.act_center_state_end
                    }
                )
            )
            .setBackgroundRes(
                R.id.act_progress_group,
                when {
                    // Same three-way split as the label, so text and background always agree:
                    // status 1 underway, 0 the plain state background, anything else ended.
                    isUnderway -> R.drawable.bg_act_list_state_underway
                    state == 0 -> R.drawable.bg_act_list_state
                    else -> R.drawable.bg_act_list_state_end
                }
            )
            .setGone(R.id.act_progress_fire, item.hot)
            .setGone(R.id.act_desc, !item.desc.isBlank())
    }
}
