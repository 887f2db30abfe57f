package com.lanmevia.i18n.app.ui.accountcenter

/**
 * Factory; every call returns a new VIPInfoViewModel.
 */
internal object VipViewModelInitializer : () -> VIPInfoViewModel {
    override fun invoke() = VIPInfoViewModel()
}
