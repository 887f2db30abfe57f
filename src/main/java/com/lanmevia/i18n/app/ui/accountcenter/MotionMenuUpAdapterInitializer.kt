/*
 * Constructs a new MotionMenuAdapter per call, exactly as the down-menu factory does.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal object MotionMenuUpAdapterInitializer : () -> AccountCenterFragment.MotionMenuAdapter {
    override fun invoke() = AccountCenterFragment.MotionMenuAdapter()
}
