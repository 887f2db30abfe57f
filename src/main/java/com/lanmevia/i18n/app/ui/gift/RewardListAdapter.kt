/*
 * Binds RewardItem rows, showing the selected marker only on the row at selectedPosition. Position
 * 0 shows the free label in place of the coin amount. Clicks on item_reward_view reach the
 * adapter's child click listener, with the RewardItem stored as that view's tag.
 */
package com.lanmevia.i18n.app.ui.gift

import app.model.RewardItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R

class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

    /**
     * Compared with each holder's adapterPosition during binding, so rows redraw only after the
     * adapter is notified of a change.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, rewardItem: RewardItem) {
        helper.setText(R.id.item_reward_coin, rewardItem.value.toString() + rewardItem.coinName)
            .setVisible(R.id.item_reward_selected, selectedPosition == helper.adapterPosition)
            .addOnClickListener(R.id.item_reward_view).setTag(R.id.item_reward_view, rewardItem)
            .setImageResource(R.id.item_reward_image, rewardItem.img)
            .setVisible(R.id.item_reward_coin, helper.adapterPosition != 0)
            .setVisible(R.id.item_reward_free, helper.adapterPosition == 0)
    }

}
