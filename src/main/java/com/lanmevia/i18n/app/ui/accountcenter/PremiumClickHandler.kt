/*
 * Click callback that ignores its Unit argument and hands a PremiumLaunchAction to requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal class PremiumClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireLogin(PremiumLaunchAction(fragment))
    }
}
