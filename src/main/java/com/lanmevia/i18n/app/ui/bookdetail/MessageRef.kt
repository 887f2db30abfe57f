/*
 * Shows each incoming message string as a toast, using the application context.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.util.CommonUtils

internal class MessageRef(private val detail: BookDetailActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        CommonUtils.showToast(detail.applicationContext, p1)
    }
}
