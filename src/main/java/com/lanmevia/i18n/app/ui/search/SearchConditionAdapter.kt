/*
 * Binds search condition items to rows, each showing part of its value. A selected item is drawn
 * bold in #EB5567 with its indicator hidden, and the others use normal weight in #ff333333.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import condition.ConditionItem

class SearchConditionAdapter :
    BaseQuickAdapter<ConditionItem, BaseViewHolder>(
        R.layout.item_search_condition, arrayListOf()
    ) {

    override fun convert(helper: BaseViewHolder, item: ConditionItem) {
        // The name is the text between the first and last comma, so "1,Romance,2" gives "Romance".
        // With fewer than two commas the start index passes the end index and substring throws.
        val name = item.value
            .substring(
                item.value.indexOf(",") + 1,
                item.value.lastIndexOf(",")
            )
        helper.setText(R.id.item_search_condition_name, name)
            .setGone(R.id.item_search_condition_indicator, item.isSelected)
            .setTextColor(
                R.id.item_search_condition_name,
                if (item.isSelected) {
                    Color.parseColor("#EB5567")
                } else {
                    Color.parseColor("#ff333333")
                }
            )
        helper.getView<TextView>(R.id.item_search_condition_name).typeface =
            if (item.isSelected) {
                Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            }
    }
}
