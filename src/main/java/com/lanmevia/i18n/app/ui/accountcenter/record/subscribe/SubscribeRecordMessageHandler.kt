/*
 * Shows each message it receives as a toast in the subscribe record fragment's context.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.evbetor.app.util.CommonUtils

class SubscribeRecordMessageHandler(private val fragment: SubscribeRecordFragment) : Function1<String, Unit> {
    override fun invoke(message: String) {
        with(fragment) {
            CommonUtils.showToast(context, message)
        }
    }
}
