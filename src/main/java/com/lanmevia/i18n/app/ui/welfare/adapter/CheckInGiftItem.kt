package com.lanmevia.i18n.app.ui.welfare.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.model.WelfareSignItem

/**
 * Item type 3 also serves as span size: three grid columns.
 */
class CheckInGiftItem(val item: WelfareSignItem) : MultiItemEntity {
    override fun getItemType(): Int = 3
}
