/*
 * Section adapter for chapter cost records. Header records render as plain text, and every other
 * record renders as a cost row built from the CostDetail it carries. A helper counts only the
 * non-header records, and the fragment uses that count as its paging offset.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.RecordViewModel
import com.evbetor.app.util.DateUtils
import com.elritix.domain.model.CostDetail
import com.lanmevia.i18n.app.R

class ChapterSubscribeAdapter :
    BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(
        R.layout.item_record_chapter_detail,
        R.layout.item_record_header,
        ArrayList()
    ) {

    /**
     * The header layout's root view must itself be a TextView, because the whole itemView is cast
     * to one.
     */
    override fun convertHead(holder: BaseViewHolder?, record: RecordViewModel.Record?) {
        val tv = holder?.itemView as TextView
        tv.text = record?.header
    }

    override fun convert(holder: BaseViewHolder, record: RecordViewModel.Record) {
        // Non-header records must carry a CostDetail; any other payload throws ClassCastException
        // here.
        val chapter = record.t as CostDetail
        val context = holder.itemView.context
        holder.setText(R.id.item_record_detail_name, chapter.chapterTitle)
            .setText(R.id.item_record_time_date, DateUtils.formatDatetime(chapter.costTime * 1000L).substring(5, 11))
            .setText(R.id.item_record_time_second, DateUtils.formatDatetime(chapter.costTime * 1000L).substring(11))
            .setText(R.id.item_record_detail_coin, chapter.coin.toString() + context.getString(R.string.coin_unit))
            .setText(R.id.item_record_detail_premium, chapter.premium.toString() + context.getString(R.string.premium_unit))
            .setGone(R.id.item_record_detail_more, chapter.isBatch)
            .setGone(R.id.item_record_detail_discount_label, chapter.discount > 0)
    }


    /**
     * Headers are left out of the count. With 2 headers and 15 records in data, it returns those
     * 15 records.
     */
    fun getNonHeaderItems(): List<RecordViewModel.Record> {
        return data.filterNot { it.isHeader }
    }


}
