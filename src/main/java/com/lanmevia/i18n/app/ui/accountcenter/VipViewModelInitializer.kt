package com.lanmevia.i18n.app.ui.accountcenter

/**
 * Factory; every call returns a new VipViewModel.
 */
internal object VipViewModelInitializer : () -> VipViewModel {
    override fun invoke() = VipViewModel()
}
