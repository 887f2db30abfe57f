/*
 * Supplies a no-argument factory that builds a SocialLoginViewModel around the auth repository
 * returned by RepositoryProvider.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.authorization.SocialLoginViewModel

internal object LoginViewModelInitializer : () -> SocialLoginViewModel {
    override fun invoke(): SocialLoginViewModel = SocialLoginViewModel(
        RepositoryProvider.provideAuthRepository()
    )
}
