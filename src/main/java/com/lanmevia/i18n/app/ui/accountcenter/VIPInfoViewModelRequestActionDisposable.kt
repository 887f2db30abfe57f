package com.lanmevia.i18n.app.ui.accountcenter

import model.VipInfo

class VIPInfoViewModelRequestActionDisposable(
    private val viewModel: VIPInfoViewModel
): Function1<VipInfo, Unit> {
    /**
     * Forwards each VipInfo to the view model's resultSubject.
     */
    override fun invoke(vipInfo: VipInfo) {
        viewModel.resultSubject.onNext(vipInfo)
    }
}
