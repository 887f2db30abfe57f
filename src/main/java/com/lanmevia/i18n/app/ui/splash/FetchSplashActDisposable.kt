/*
 * Forwards each SplashAct passed to this function object into the view model's splashActSubject
 * through onNext.
 */
package com.lanmevia.i18n.app.ui.splash

import ih.SplashAct

internal class FetchSplashActDisposable(
    private val viewModel: SplashViewModel,
) : (SplashAct) -> Unit {

    override fun invoke(splashAct: SplashAct) {
        viewModel.splashActSubject.onNext(splashAct)
    }
}
