/*
 * Carries a successful result's data list and prints as Success(data=...).
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

data class SuccessResult(val data: List<Any>) : SubscribeRecordBase() {
    override fun toString(): String = "Success(data=$data)"
}
