/*
 * Supplies a new, empty CompositeDisposable each time it is invoked.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import io.reactivex.disposables.CompositeDisposable

internal object MDisposableInitializer : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
