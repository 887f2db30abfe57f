/*
 * Factory that constructs a new AccountCenterFragment.MotionMenuAdapter on every invocation.
 */
package com.lanmevia.i18n.app.ui.accountcenter

internal object MotionMenuDownAdapterInitializer : () -> AccountCenterFragment.MotionMenuAdapter {
    override fun invoke() = AccountCenterFragment.MotionMenuAdapter()
}
