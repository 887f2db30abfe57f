/*
 * Click callback that ignores its Unit argument and hands a RewardCodeLaunchAction to
 * requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal class RewardCodeClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireLogin(RewardCodeLaunchAction(fragment))
    }
}
