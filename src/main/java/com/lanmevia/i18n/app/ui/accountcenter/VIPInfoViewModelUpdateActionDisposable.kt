/*
 * Each Int triggers a refresh of the account's VIP info, and the returned single is wrapped twice
 * through c_2.
 */
package com.lanmevia.i18n.app.ui.accountcenter

class VIPInfoViewModelUpdateActionDisposable(
    private val viewModel: VIPInfoViewModel
): Function1<Int, mi.c_2> {
    override fun invoke(it: Int): mi.c_2 {
        val single = viewModel.accountRepository.refreshUserVIPInfo()
        val completable = io.reactivex.internal.operators.completable.c_2(single, 3)
        return io.reactivex.internal.operators.completable.c_2(completable, 4)
    }
}
