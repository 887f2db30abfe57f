package com.lanmevia.i18n.app.ui.welfare.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.model.WelfareSignItem

/**
 * Item type 1 also serves as span size: one grid column.
 */
class CheckInDayItem(val item: WelfareSignItem) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
