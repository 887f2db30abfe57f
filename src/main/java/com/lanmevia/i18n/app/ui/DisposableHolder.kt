package com.lanmevia.i18n.app.ui

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableHolder(kind: Int) {
    private val disposables = CompositeDisposable()

    constructor() : this(0)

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

/** The same holder, under the name the new-book view model extends. */
typealias KeyValueStore = DisposableHolder
