/*
 * Pushes each user-history list it is given into the view model's historySubject.
 */
package com.lanmevia.i18n.app.ui.authorization

import com.elritix.data.UserHistory

internal class HistoryListConsumer(private val viewModel: LoginHistoryViewModel):(List<UserHistory>)->Unit {

    override fun invoke(list: List<UserHistory>) {
        viewModel.historySubject.onNext(list)
    }
}
