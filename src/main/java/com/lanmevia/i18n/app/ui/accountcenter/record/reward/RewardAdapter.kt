/*
 * Renders reward log rows in a sectioned list, with header rows showing a month label and item
 * rows showing a RewardDetail's title, time, coin cost and premium cost. The view model's Record
 * entries supply both kinds of row.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import app.model.RewardDetail
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

class RewardAdapter :
    BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(
        R.layout.item_record_detail, R.layout.item_record_header,
        mutableListOf()
    ) {

    /**
     * filter builds a new list, so changing the result leaves the adapter's data untouched.
     */
    fun getNonHeaderItems(): ArrayList<RecordViewModel.Record> {
        return data
            .filter {
                !it.isHeader
            } as ArrayList<RecordViewModel.Record>
    }

    override fun convert(helper: BaseViewHolder, item: RecordViewModel.Record?) {
        // Only item rows reach convert, so the cast expects every non-header Record to wrap a
        // RewardDetail.
        val book = item?.t as RewardDetail
        with(helper) {
            val context = this.itemView.context
            // 优先展示奖励标题
            val bookName = book.bookName.let {
                val prizeDesc = book.prizeDesc
                if (prizeDesc.isNotEmpty()) {
                    String.format(context.getString(R.string.reward_log_title), it, prizeDesc)
                } else {
                    it
                }
            }
            setText(R.id.item_record_detail_name, bookName)
            // costTime is in seconds, while the formatter takes milliseconds.
            val time = book.costTime * 1000L
            // In "yyyy-MM-dd HH:mm:ss", characters 5 to 10 are "MM-dd" plus the following space,
            // and from 11 on is "HH:mm:ss".
            setText(
                R.id.item_record_time_date,
                CommonUtils.formatDatetime(time, "yyyy-MM-dd HH:mm:ss")
                    .substring(5, 11)
            )
            setText(
                R.id.item_record_time_second,
                CommonUtils.formatDatetime(time, "yyyy-MM-dd HH:mm:ss").substring(11)
            )
            setText(
                R.id.item_record_detail_coin,
                book.costCoin.toString() + context.getString(R.string.coin_unit)
            )
            setText(
                R.id.item_record_detail_premium,
                book.costPremium.toString() + context.getString(R.string.premium_unit)
            )
        }
    }

    /**
     * The header layout's root view is cast directly to a TextView.
     */
    override fun convertHead(helper: BaseViewHolder?, item: RecordViewModel.Record?) {
        (helper?.itemView as TextView).text = item?.header
    }
}
