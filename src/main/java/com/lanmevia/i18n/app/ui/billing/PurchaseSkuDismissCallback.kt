/*
 * Closes the fragment's loading dialog when the store chooser is dismissed.
 */
package com.lanmevia.i18n.app.ui.billing

import kotlin.jvm.internal.Lambda

class PurchaseSkuDismissCallback(
    private val fragment: SingleBillDelegateFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.loadingDialog.dismiss()
    }
}
