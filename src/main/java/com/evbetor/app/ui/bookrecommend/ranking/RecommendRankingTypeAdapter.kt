/*
 * Shows ranking types as a checkable list with one selected position, the first by default.
 * setSelectedPosition moves the selection and rebinds all rows.
 */
package com.evbetor.app.ui.bookrecommend.ranking

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.evbetor.app.data.pojo.RankingType

class RecommendRankingTypeAdapter : BaseQuickAdapter<RankingType, BaseViewHolder>(R.layout.item_ranking_type, ArrayList<RankingType>()) {
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: RankingType) {
        bindItem(helper, item)
    }

    private fun bindItem(helper: BaseViewHolder, item: RankingType) {
        if (helper.adapterPosition == selectedPosition) {
            helper.setChecked(R.id.item_type_name, true)
            // The selected row is made non-clickable, so taps on it are not handled as clicks;
            // every other row is made clickable again.
            helper.itemView.isClickable = false
        } else {
            helper.setChecked(R.id.item_type_name, false)
            helper.itemView.isClickable = true
        }
        helper.setText(R.id.item_type_name, item.name)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full refresh rebinds both the old and the new selected row.
        notifyDataSetChanged()
    }

}
