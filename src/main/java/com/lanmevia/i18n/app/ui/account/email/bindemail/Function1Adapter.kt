package com.lanmevia.i18n.app.ui.account.email.bindemail

import com.evbetor.app.injection.AppUtils
import functions.Consumer
import functions.ConsumerCallback
import functions.ConsumerCallbackBase
import reactive.PurchaseSingle

/**
 * One wrapper serves three callback interfaces. Its results are cast to PurchaseSingle or Boolean,
 * so a function returning another type fails with ClassCastException.
 */
class Function1Adapter(val caseIndex: Int, val function: Function1<*, *>) : Consumer,
        ConsumerCallbackBase,
        ConsumerCallback {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (function as Function1<Any?, Any?>).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): PurchaseSingle {
        return AppUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as PurchaseSingle
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean {
        return AppUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as Boolean
    }
}
