/*
 * Click callback that ignores its Unit argument and hands a ServiceOnlineLaunchAction to
 * requireLogin.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal class ServiceOnlineClickHandler(val fragment: AccountCenterFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.requireLogin(ServiceOnlineLaunchAction(fragment))
    }
}
