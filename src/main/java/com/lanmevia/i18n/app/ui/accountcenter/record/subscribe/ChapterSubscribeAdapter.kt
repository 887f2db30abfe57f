/*
 * Adapter for chapter subscribe records grouped in sections. Header rows show the header text.
 * Other rows each show one CostDetail: the book name, date and time, coin and premium with their
 * units, a details marker for batch purchases and a discount label.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

import app.model.CostDetail

class ChapterSubscribeAdapter :
    BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(
        R.layout.item_record_chapter_detail,
        R.layout.item_record_header,
        ArrayList(),
    ) {
    /**
     * Built anew on each read, keeping only the non-header rows in their order.
     */
    val nonHeaderItems: ArrayList<RecordViewModel.Record> get() = data.filterTo(ArrayList()) { !it.isHeader }

    override fun convert(helper: BaseViewHolder, item: RecordViewModel.Record) {
        // Non-header rows must carry a CostDetail, or this cast throws.
        val record = item.t as CostDetail
        val context = helper.itemView.context
        // The cost time is stored in seconds
        helper.setText(R.id.item_record_detail_name, record.bookName)
            .setText(R.id.item_record_time_date, CommonUtils.formatDatetime(record.costTime * 1000L, "yyyy-MM-dd HH:mm:ss").substring(5, 11))
            .setText(R.id.item_record_time_second, CommonUtils.formatDatetime(record.costTime * 1000L, "yyyy-MM-dd HH:mm:ss").substring(11))
            .setText(
                R.id.item_record_detail_coin,
                "${record.coin}${context.getString(R.string.coin_unit)}",
            )
            .setText(
                R.id.item_record_detail_premium,
                "${record.premium}${context.getString(R.string.premium_unit)}",
            )
            .setGone(R.id.item_record_detail_more, record.costNum > 1) // a batch purchase has details
            .setGone(R.id.item_record_detail_discount_label, record.isDiscount)
    }

    /**
     * The header layout's root view must be a TextView, or this cast throws.
     */
    override fun convertHead(helper: BaseViewHolder?, item: RecordViewModel.Record?) {
        (helper?.itemView as TextView).text = item?.header
    }
}
