/*
 * Ignores its Int and returns fetchUserBalance() from the user repository, wrapped twice in c_2,
 * first with 3 and then with 4.
 */
package com.lanmevia.i18n.app.ui.download

internal class DownloadViewModelObserverBalanceActionDisposable1(private val viewModel: DownloadViewModel) :
    Function1<Int, mi.c_2> {
    override fun invoke(it: Int): mi.c_2 {
        val single = viewModel.userRepository.fetchUserBalance()
        val completable = io.reactivex.internal.operators.completable.c_2(single, 3)
        return io.reactivex.internal.operators.completable.c_2(completable, 4)
    }
}
