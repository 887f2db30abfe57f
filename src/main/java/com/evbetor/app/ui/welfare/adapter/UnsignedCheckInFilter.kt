/*
 * Predicate that keeps welfare sign-in items whose status is anything other than "signed".
 */
package com.evbetor.app.ui.welfare.adapter

import app.model.WelfareSignItem

object UnsignedCheckInFilter : (WelfareSignItem) -> Boolean {

    override fun invoke(item: WelfareSignItem): Boolean = item.status != "signed"
}
