package com.lanmevia.i18n.app.ui

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableHolder(kind: Int) {
    private val disposables = CompositeDisposable()

    open fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * clear disposes the held subscriptions but keeps the holder usable for later adds.
     */
    open fun clearDisposables() {
        disposables.clear()
    }
}
