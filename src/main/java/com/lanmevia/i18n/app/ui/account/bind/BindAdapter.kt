/*
 * Renders a multi-type list of account-binding rows, where each item's type picks its layout and
 * convert fills only the bind entry rows. Bound entries get a grey "binded" label and one
 * background. Unbound entries get an accent-coloured "to bind" label and another background.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmevia.i18n.app.R

/**
 * The adapter starts with an empty mutable list, so rows appear only after data is supplied to it.
 */
class BindAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    init {
        // 1: bind entry row, 2: section title row
        addItemType(1, R.layout.item_bind)
        addItemType(2, R.layout.item_bind_title)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Rows of type 2 match no branch here and keep their inflated layout unchanged.
        when (holder.itemViewType) {
            1 -> {
                // Type-1 items must be BindAccountItem, or this cast throws ClassCastException.
                val bindItemEntity = item as BindAccountItem
                val entry = bindItemEntity.entry
                holder.setText(R.id.bind_sns, entry.sns)
                        .setText(R.id.bind_sns_name, entry.snsNick)
                        .setImageResource(R.id.bind_icon, entry.iconRes)
                        .setGone(R.id.bind_sns_name, entry.snsNick.isNotEmpty())
                        .setText(R.id.bind_check, if (entry.bind) R.string.bind_check_binded else R.string.bind_check_to_bind)
                        .setTextColor(R.id.bind_check, if (entry.bind) Color.parseColor("#333333") else ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setBackgroundRes(R.id.bind_check, if (entry.bind) R.drawable.bg_unbind_action else R.drawable.bg_bind_action)
            }
        }
    }
}
