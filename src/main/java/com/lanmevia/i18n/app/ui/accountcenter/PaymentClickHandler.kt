/*
 * Click callback that ignores its Unit argument and hands a PaymentLogLaunchAction to
 * requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal class PaymentClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireLogin(PaymentLogLaunchAction(fragment))
    }
}
