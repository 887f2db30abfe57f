package com.lanmevia.i18n.app.ui.search

import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import app.model.SearchRecommendInfo
import io.reactivex.disposables.CompositeDisposable
import com.lanmevia.i18n.app.ui.DisposableHolder
import resource.LoadingState2
import resource.Resource

class SearchViewModel(
    private val repository: SearchDataRepository,
    val recommendRepository: RecommendDataRepository = RepositoryProvider.provideRecommendRepository()
) : DisposableHolder(0) {
    val resultSubject = io.reactivex.subjects.PublishSubject.create<SearchBookResult>()
    val recommendSubject = io.reactivex.subjects.PublishSubject.create<SearchRecommendInfo>()
    val loadStateSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<Boolean>>()

    /** The search screen's hint side: its repository, its subscriptions, history and hot words. */
    val searchRepository: SearchDataRepository get() = repository
    val disposables = CompositeDisposable()
    val searchHistorySubject = io.reactivex.subjects.PublishSubject.create<List<String>>()
    val hotSearchWords = io.reactivex.subjects.PublishSubject.create<List<String>>()
    var classifyFilter: String? = null
    var statusFilter: Int? = null
    var sortFilter: Int? = null
    var keyword = ""
    var page = 0

    /**
     * Recommendation errors are swallowed, so recommendSubject just receives nothing.
     */
    fun attach() {
        val recommend = RepositoryProvider.provideRecommendRepository().getRecommendBooks("search_hint", null, null)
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
            .subscribe({ result ->
                // SUCCESS is emitted before the result is pushed: the fragment first ends the
                // load under way (and, on page 0, clears the last search), then adds the page and
                // closes paging after the last one. Errors become an ERROR resource, so
                // loadStateSubject never terminates with an error.
                loadStateSubject.onNext(Resource(LoadingState2.SUCCESS, true))
                resultSubject.onNext(result)
            }, { loadStateSubject.onNext(Resource(LoadingState2.ERROR, null)) })
        // page is not advanced here; the fragment increments it after handling each result.
        addDisposable(searchBook)
    }
}
