package com.evbetor.app.ui.welfare.adapter

import app.model.WelfareSignItem as CheckInItem

/**
 * Keeps every check-in item whose status is anything but "signed".
 */
object UnsignedCheckInFilter : (CheckInItem) -> Boolean {

    override fun invoke(item: CheckInItem): Boolean = item.status != "signed"
}
