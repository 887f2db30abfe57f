/*
 * Binds a sectioned list of book-package purchase records. The base adapter sends header rows to
 * convertHead and detail rows to convert, and each hands off to a private binder. Header rows show
 * the record's header text. Detail rows cast the record's payload to BookPackage and show its
 * name, purchase time, coin cost and premium cost.
 */
package com.evbetor.app.ui.accountcenter.record.bookpackage

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.evbetor.app.data.pojo.BookPackage
import com.evbetor.app.data.pojo.Record

class BookPackageAdapter : BaseSectionQuickAdapter<Record, BaseViewHolder>(
    R.layout.item_record_detail, R.layout.item_record_header, ArrayList()) {

  override fun convert(helper: BaseViewHolder, item: Record) {
    bindItem(helper, item)
  }

  override fun convertHead(helper: BaseViewHolder?, item: Record?) {
    bindHeader(helper, item)
  }

  private fun bindItem(helper: BaseViewHolder, item: Record) {
    // Each detail Record must carry a BookPackage, because any other payload makes this cast
    // throw.
    val bookPackage = item.t as BookPackage
    val context = helper.itemView.context
    // costTime must have at least 11 characters. The date view gets indexes 5 to 10 and the second
    // view gets the rest, so a 19-character value splits into six and eight characters.
    helper.setText(R.id.item_record_detail_name, bookPackage.packageName)
        .setText(R.id.item_record_time_date, bookPackage.costTime.substring(5, 11))
        .setText(R.id.item_record_time_second, bookPackage.costTime.substring(11))
        .setText(R.id.item_record_detail_coin, bookPackage.costCoin.toString() + context.getString(R.string.coin_unit))
        .setText(R.id.item_record_detail_premium, bookPackage.costPremium.toString() + context.getString(R.string.premium_unit))
  }

  private fun bindHeader(holder: BaseViewHolder?, record: Record?) {
    (holder?.itemView as TextView).text = record?.header
  }

}
