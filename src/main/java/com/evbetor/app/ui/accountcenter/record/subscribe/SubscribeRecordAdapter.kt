/*
 * Fills one subscription record row per item: a cover image request, a detail button shown only
 * for non-whole-book records, a count hint, a combined coin and premium price text, a date, and
 * the VIP tag and total views. All the work happens in convert, which builds the price strings
 * first so that the premium part can depend on whether the coin part is empty.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import date.DateUtils
import h.e.a.r.e
import image.DensityUtils
import model.SubscribeRecordItem
import util.RxUtils

class SubscribeRecordAdapter : BaseQuickAdapter<SubscribeRecordItem, BaseViewHolder>(R.layout.item_subscribe_record) {
    override fun convert(holder: BaseViewHolder, item: SubscribeRecordItem) {
        // Running inside the item view's context lets the bare getString calls below resolve
        // against it.
        holder.itemView.context.run {
            // cover
            val cover = holder.getView<ImageView>(R.id.item_subscribe_record_cover)
            // A null cover info or URL falls back to an empty string, so a request is still built
            // and sent to the cover view.
            val request = DensityUtils.with(this).asDrawable().load(item.coverInfo?.coverUrl ?: "")
                    .apply(e().b())
                    .apply((RxUtils.placeholderOptions(R.drawable.place_holder_cover) as e).a(R.drawable.default_cover))
            // The transition is set on the request before into starts it.
            request.transition(h.e.a.n.k.e.c.b())
            request.into(cover)

            // detail button is only shown for chapter subscriptions
            if (item.entireSubscript) {
                holder.setVisible(R.id.item_subscribe_record_detail, false)
            } else {
                holder.setVisible(R.id.item_subscribe_record_detail, true)
            }

            // subscription count hint
            val str = when {
                // Whole-book records show a fixed hint, while chapter records put costNum into the
                // hint's format argument.
                item.entireSubscript -> mContext.getString(R.string.subscribe_book_hint)
                else -> String.format(mContext.getString(R.string.subscribe_chapter_hint), item.costNum)
            }

            val coin = when {
                // A zero coin amount adds no text.
                item.coin == 0 -> ""
                else -> "${item.coin}${getString(R.string.coin_unit)}"
            }

            val premium = when {
                item.premium == 0 -> ""
                // The plus sign appears only after non-empty coin text: coin 5 with premium 3
                // gives "5" plus the coin unit, then "+3" plus the premium unit, while coin 0 with
                // premium 3 gives only "3" plus the premium unit.
                coin == "" -> "${item.premium}${getString(R.string.premium_unit)}"
                else -> "+${item.premium}${getString(R.string.premium_unit)}"
            }

            // update UI
            holder.setText(R.id.item_subscribe_record_title, item.title)
                    .addOnClickListener(R.id.item_subscribe_record_detail)
                    .setText(R.id.item_subscribe_record_time, DateUtils.formatDatetime(item.time * 1000L, "yyyy-MM-dd")
                            .split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                    .setText(R.id.item_subscribe_record_count, str)
                    .setText(R.id.item_subscribe_record_coin, "$coin$premium")
                    .setGone(R.id.item_subscribe_vip_tag, item.vip)
                    .setGone(R.id.item_subscribe_record_total, item.coin != 0 || item.premium != 0)

        }
    }

}
