package com.lanmevia.i18n.app.ui.authorization

import model.UserInfo

internal class HistoryListConsumer(private val viewModel: LoginHistoryViewModel):(List<UserInfo>)->Unit {

    override fun invoke(list: List<UserInfo>) {
        // Forwards each loaded list to the subject that the dialog's adapter subscriber listens
        // to.
        viewModel.historySubject.onNext(list)
    }
}
