/*
 * Binds a CostBook to a subscribe record row: it loads the vertical cover with Glide, shows a
 * whole-book or chapter-count line, joins coin and premium amounts into one cost text, and formats
 * the cost time as a date.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.widget.ImageView
import app.model.CostBook
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R

class SubscribeRecordAdapter :
    BaseQuickAdapter<CostBook, BaseViewHolder>(R.layout.item_subscribe_record) {
    override fun convert(helper: BaseViewHolder, item: CostBook) {
        val context = helper.itemView.context
        val view = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        
        // A missing cover is passed as an empty string rather than null; the placeholder shows
        // while loading and the error drawable on failure.
        Glide.with(context)
            .load(item.bookCover?.vert.orEmpty())
            .apply(RequestOptions().centerCrop())
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
        var countDescribe: String
        // A whole-book purchase hides the detail button but keeps its space; a chapter purchase
        // shows it and fills costNum into the chapter hint.
        if (item.entireSubscription) {
            helper.setVisible(R.id.item_subscribe_record_detail, false)
            countDescribe = mContext.getString(R.string.subscribe_book_hint)
        } else {
            helper.setVisible(R.id.item_subscribe_record_detail, true)
            countDescribe = mContext.getString(R.string.subscribe_chapter_hint)
            countDescribe = String.format(countDescribe, item.costNum)
        }
        val coin = item.coin
        val premium = item.premium
        // Zero amounts add no text: coin 0 with premium 5 gives just 5 and the premium unit, and
        // the total view is gone when both are 0.
        var cost = if (coin == 0) "" else coin.toString() + context.getString(R.string.coin_unit)
        var diamond = ""
        if (premium != 0) {
            diamond = if (cost == "") {
                premium.toString() + context.getString(R.string.premium_unit)
            } else {
                premium.toString() + "+" + context.getString(R.string.premium_unit)
            }
        }
        // costTime is in seconds, so it is scaled to milliseconds; only the first
        // whitespace-separated token of the formatted date is shown, and the VIP tag shows only
        // for discounted items.
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
                .addOnClickListener(R.id.item_subscribe_record_detail)
                .setText(R.id.item_subscribe_record_time, CommonUtils.formatDate(item.costTime * 1000L, "yyyy-MM-dd").split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                .setText(R.id.item_subscribe_record_count, countDescribe)
                .setText(R.id.item_subscribe_record_coin, cost + diamond)
                .setGone(R.id.item_subscribe_vip_tag, item.isDiscount)
                .setGone(R.id.item_subscribe_record_total, coin != 0 || premium != 0)
    }
}
