/*
 * Runs after a bind or unbind request completes: it pushes an empty success Resource onto the
 * matching view model subject, then reloads the bound-account list. Type 0 reports to
 * unbindSubject, and any other type reports to bindSubject.
 */
package com.lanmevia.i18n.app.ui.account.bind

import io.reactivex.functions.Action
import resource.Resource
import resource.SuccessState

class BindActionRunnable(val viewModel: BindViewModel, val type: Int) : Action {
    override fun run() {
        when (type) {
            0 -> {
                viewModel.unbindSubject.onNext(Resource(SuccessState, ""))
                viewModel.refreshBindAccounts()
            }

            1 -> {
                viewModel.bindSubject.onNext(Resource(SuccessState, ""))
                viewModel.refreshBindAccounts()
            }

            else -> {
                viewModel.bindSubject.onNext(Resource(SuccessState, ""))
                viewModel.refreshBindAccounts()
            }

        }
    }
}
