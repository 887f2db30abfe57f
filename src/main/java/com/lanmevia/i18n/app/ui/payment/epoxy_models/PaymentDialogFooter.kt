/*
 * An empty FrameLayout base that only subclasses can construct.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Context
import android.widget.FrameLayout

abstract class PaymentDialogFooter protected constructor(context: Context) : FrameLayout(context)
