package com.lanmevia.i18n.app.ui.search

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.search.SearchRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import resource.LoadingState2
import resource.Resource

class SearchViewModel(private val repository: SearchRepository) : DisposableHolder() {
    val resultSubject = io.reactivex.subjects.c_2<SearchBookResult>()
    val recommendSubject = io.reactivex.subjects.c_2<Any>()
    val loadStateSubject = io.reactivex.subjects.f_2<Resource<Boolean>>()
    var classifyFilter: String? = null
    var statusFilter: Int? = null
    var sortFilter: Int? = null
    var keyword = ""
    var page = 0

    /**
     * Recommendation errors are swallowed, so recommendSubject just receives nothing.
     */
    fun attach() {
        val recommend = RepositoryProvider.provideCategoryStore().getRecommendBooks("search_hint", null, null)
            .subscribe(
                { recommendSubject.onNext(it) },
                { }
            )
        addDisposable(recommend)
    }

    fun requestSearchResult(key: String) {
        // The loading state is emitted only for the first page, so load-more never switches the
        // screen to loading.
        if (page == 0) {
            loadStateSubject.onNext(Resource(LoadingState2.LOADING, null))
        }
        val searchBook = repository.searchBookByKeyword(
            key,
            page,
            needTransform = true,
            sort = sortFilter,
            status = statusFilter,
            category = classifyFilter,
            null,
            intArrayOf(1, 2)
        )
            .map { result ->
                resultSubject.onNext(result)
                // The result is pushed before SUCCESS is emitted; errors become an ERROR resource,
                // so loadStateSubject never terminates with an error.
                Resource(LoadingState2.SUCCESS, true)
            }
            .onErrorReturn { Resource(LoadingState2.ERROR, null) }
            .doOnSuccess { loadStateSubject.onNext(it) }
            .subscribe()
        // page is not advanced here; the fragment increments it after handling each result.
        addDisposable(searchBook)
    }
}
