package com.lanmevia.i18n.app.ui.bookstore.storemore

import androidx.lifecycle.ViewModel
import resource.LoadingState
import resource.Resource
import com.elritix.data.search.SearchDataRepository as SearchRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class TagSearchViewModel(
    val repository: SearchRepository,
    val tag: String,
    val keyword: String?
) : ViewModel() {

    var page = 0
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so only observers subscribed before an emission receive
     * it.
     */
    val resultSubject: PublishSubject<Resource<BookSearchPageModel>> =
        PublishSubject.create()

    override fun onCleared() {
        disposables.clear()
    }

    fun requestSearchResult() {
        // Only the first page emits LOADING; load-more requests go straight to the result.
        if (page == 0) resultSubject.onNext(Resource(LoadingState.LOADING, null))
        repository.searchBook(
            page,
            null,
            null,
            null,
            if (keyword.isNullOrBlank()) null else keyword,
            true,
            tag,
            null,
            null
        )
            .map<Resource<BookSearchPageModel>> { Resource(LoadingState.SUCCESS, it) }
            .onErrorReturn { Resource(LoadingState.ERROR, null) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    init {
        requestSearchResult()
    }
}
