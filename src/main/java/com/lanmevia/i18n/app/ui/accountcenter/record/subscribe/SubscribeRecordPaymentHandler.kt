/*
 * Appends each received page of CostBook records to the subscribe record list without clearing
 * earlier rows.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import app.model.CostBook

class SubscribeRecordPaymentHandler(private val fragment: SubscribeRecordFragment) : Function1<List<CostBook>, Unit> {
    override fun invoke(list: List<CostBook>) {
        with(fragment) {
            adapter.addData(list)
        }
    }
}
