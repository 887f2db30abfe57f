/*
 * When run, shows an alert on the payment fragment's context with a fixed title, the no-content
 * message and a confirm button that only closes it.
 */
package com.lanmevia.i18n.app.ui.payment

import androidx.appcompat.app.AlertDialog
import com.lanmevia.i18n.app.R

class ErrorDialogRunnable(
    private val fragment: PaymentFragment
) : Runnable {
    override fun run() {
        AlertDialog.Builder(fragment.requireContext()).apply {
            setMessage(R.string.dialog_text_error_no_content)
            setPositiveButton(fragment.getString(R.string.confirm), null)
            setTitle(R.string.menu_restore_purchase)
        }.create().show()
    }
}
