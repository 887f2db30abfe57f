/*
 * Read-only extension properties that return the binding's views under other names; each getter
 * reads the binding's field on every access and stores nothing, so the views stay owned by the
 * binding.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import android.widget.Button
import android.widget.TextView
import app.binding.NewBookDialogBinding

// The new-book dialog's views under the names NewBookSubscribeDialog reads them by.
internal val NewBookDialogBinding.readTipsText: TextView get() = newBookReadTips
internal val NewBookDialogBinding.titleText: TextView get() = newBookTitle
internal val NewBookDialogBinding.summaryText: TextView get() = newBookSummary
internal val NewBookDialogBinding.displayPriceText: TextView get() = newBookDisplayPrice
internal val NewBookDialogBinding.submitButton: Button get() = newBookSubmit
