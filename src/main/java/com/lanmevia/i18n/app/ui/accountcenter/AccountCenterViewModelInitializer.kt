/*
 * Supplies a no-argument factory that builds an AccountCenterViewModel from the user and benefits
 * repositories returned by RepositoryProvider.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.evbetor.app.injection.RepositoryProvider

internal object AccountCenterViewModelInitializer : () -> AccountCenterViewModel {
    override fun invoke(): AccountCenterViewModel = AccountCenterViewModel(
        RepositoryProvider.provideUserRepository(),
        RepositoryProvider.provideBenefitsRepository(),
    )
}
