/*
 * Click callback that ignores its Unit argument and passes a PayLaunchAction to the fragment's
 * requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal class PayClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireLogin(PayLaunchAction(fragment))
    }
}
