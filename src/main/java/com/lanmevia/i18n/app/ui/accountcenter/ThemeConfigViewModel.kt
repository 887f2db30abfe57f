/*
 * Subscribes to the theme store's config stream on creation and passes each emission to a handler
 * that may push a config into actionSubject. The subscription is held in disposables until
 * onCleared.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.ThemeDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.ThemeConfig

class ThemeConfigViewModel : ViewModel() {

    /**
     * Replays the latest config to late subscribers.
     */
    val actionSubject: BehaviorSubject<ThemeConfig> = BehaviorSubject.create()

    val disposables = CompositeDisposable()

    init {
        disposables.add(
            ThemeDataRepository(RepositoryProvider.coreStore).rxThemeConfig()
                .doOnNext(ThemeConfigViewModelActionThemeDisposable(this))
                .subscribe()
        )
    }

    public override fun onCleared() {
        disposables.clear()
    }
}
