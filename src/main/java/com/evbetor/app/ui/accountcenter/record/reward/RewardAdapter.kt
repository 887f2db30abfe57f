/*
 * Binds reward records to a sectioned list. Header rows show Record.header, and detail rows treat
 * item.t as a RewardDetail showing its name, a date part and a time part cut from the formatted
 * costTime, and its coin and premium with unit strings. getRecords counts only detail rows, and
 * the fragment uses that count as its paging offset.
 */
package com.evbetor.app.ui.accountcenter.record.reward

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.RecordViewModel
import com.elritix.domain.model.RewardDetail
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c

class RewardAdapter :
    BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(
        R.layout.item_record_detail,
        R.layout.item_record_header,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: RecordViewModel.Record?) {

        // Throws if the item or its t is null or is not a RewardDetail.
        val reward = item?.t as RewardDetail
        val context = helper.itemView.context

        helper.setText(R.id.item_record_detail_name, reward.name)

        // costTime is multiplied by 1000L to get milliseconds as a Long. The formatted string must
        // be at least 11 characters long, or substring throws.
        var time = c.c(reward.costTime * 1000L)
        time = time.substring(5, 11)
        helper.setText(R.id.item_record_time_date, time)

        time = c.c(reward.costTime * 1000L)
        // Takes every character from index 11 on, after the slice of characters 5 to 10 shown as
        // the date.
        time = time.substring(11)
        helper.setText(R.id.item_record_time_second, time)

        helper.setText(
            R.id.item_record_detail_coin,
            reward.coin.toString() + context.getString(R.string.coin_unit)
        )

        helper.setText(
            R.id.item_record_detail_premium,
            reward.premium.toString() + context.getString(R.string.premium_unit)
        )
    }

    override fun convertHead(helper: BaseViewHolder?, item: RecordViewModel.Record?) {

        // The header layout's root view must be a TextView, or this cast throws.
        val view = helper?.itemView as TextView

        view.text = item?.header
    }

    /**
     * Leaves out section headers so the size matches the number of loaded rewards.
     */
    fun getRecords(): List<RecordViewModel.Record> {
        return data.filter {
            !it.isHeader
        }
    }
}
