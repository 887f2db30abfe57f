/*
 * Binds each fuel log record to a row: the premium amount with its leading digits enlarged, the
 * record date, and a status label whose colour and text depend on whether the fuel was received.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.FuelLogItem

class FuelLogAdapter :
        BaseQuickAdapter<FuelLogItem, BaseViewHolder>(R.layout.fuel_log_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: FuelLogItem) {
        val fuelCount = item.premium

        val contentStr = mContext.getString(R.string.item_fuel_detail_premium, fuelCount)
        val spannableString = SpannableStringBuilder(contentStr)
        val span = AbsoluteSizeSpan(22, true)
        // The span covers as many leading characters as the premium has digits; for example, a
        // premium of 150 enlarges the first 3 characters to 22dp. So it marks the number only when
        // the formatted string starts with it.
        spannableString.setSpan(
                span,
                0,
                fuelCount.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        helper
                .setText(R.id.fuel_log_item_premium, spannableString)
                .setText(
                        R.id.fuel_log_item_time,
                        CommonUtils.formatDate(item.time.toLong().times(1000), "yyyy-MM-dd")
                )
        // Only the exact value "received" counts as received; any other status, including an empty
        // one, shows the grey unreceived label.
        if (item.status == "received") {
            helper.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#C1831C"))
                    .setText(R.id.fuel_log_item_status, mContext.getString(R.string.welfare_fuel_received))
        } else {
            helper.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#838383"))
                    .setText(R.id.fuel_log_item_status, mContext.getString(R.string.welfare_fuel_unreceived))
        }
    }
}
