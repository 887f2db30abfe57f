package com.lanmevia.i18n.app.ui.search

import com.elritix.data.DispatchingAction
import com.elritix.data.search.SearchDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** The search screen's presenter: keeps searched keywords in the search history. */
class SearchResultViewModel(val repository: SearchDataRepository) : DisposableHolder(0) {

    /** Saves a searched keyword to the history, off the main thread. */
    fun addHistory(keyword: String) {
        val disposable = Completable.fromAction { DispatchingAction(this, keyword, 1).run() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
        addDisposable(disposable)
    }
}
