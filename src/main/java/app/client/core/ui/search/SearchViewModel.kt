package app.client.core.ui.search

import com.elritix.data.search.SearchDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.search.SearchBookResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState

/**
 * The keyword search of the older search result screen: the keyword searched ([keywordSubject])
 * and the states of its result pages ([searchResultSubject]: loading, a page, empty or an error).
 */
class SearchViewModel(private val repository: SearchDataRepository) : DisposableHolder(0) {
    @JvmField val keywordSubject: BehaviorSubject<String> = BehaviorSubject.create()
    @JvmField val searchResultSubject: PublishSubject<Resource<SearchBookResult>> = PublishSubject.create()

    /** Books on the first page of the current keyword: the page size later offsets are counted in. */
    private var pageSize = 0

    /** Makes [keyword] the one searched; a null keyword (no arguments) searches nothing. */
    fun search(keyword: String?) {
        keyword?.let { keywordSubject.onNext(it) }
    }

    /** The keyword searched now and each one after it. */
    fun keywordChanges(): Observable<String> = keywordSubject.hide()

    /**
     * Searches [keyword] from the result after the first [offset] ones, pushing the states to
     * [searchResultSubject]: the first page is announced as loading, and is empty when nothing is
     * found; a failure becomes an error state, so the chain that asked for it goes on.
     */
    fun searchFrom(keyword: String, offset: Int): Observable<Resource<SearchBookResult>> {
        val page = if (offset == 0 || pageSize == 0) 0 else offset / pageSize
        return repository.searchBookByKeyword(keyword, page, true, null, null, null, null, intArrayOf(1, 2))
            .map<Resource<SearchBookResult>> {
                if (offset == 0) pageSize = it.books.size
                if (offset == 0 && it.books.isEmpty()) Resource(EmptyState) else Resource(SuccessState, it)
            }
            .onErrorReturn { Resource(ErrorState(it)) }
            .doOnSubscribe { if (offset == 0) searchResultSubject.onNext(Resource(LoadingState)) }
            .doOnSuccess { searchResultSubject.onNext(it) }
            .toObservable()
    }
}

/** Only a keyword with text is searched. */
object SearchKeywordFilter : Predicate<String> {
    override fun test(keyword: String): Boolean = keyword.isNotEmpty()
}

/** Searches each keyword from its first result. */
class SearchKeywordFunction(private val viewModel: SearchViewModel) :
    Function<String, ObservableSource<Resource<SearchBookResult>>> {
    override fun apply(keyword: String): ObservableSource<Resource<SearchBookResult>> = viewModel.searchFrom(keyword, 0)
}

/** Only a keyword with text gets more results. */
object LoadMoreFilter : Predicate<String> {
    override fun test(keyword: String): Boolean = keyword.isNotEmpty()
}

/**
 * Loads, once, the results after the first [offset] ones of the keyword current when more were
 * asked for; a keyword searched later starts from its first result instead.
 */
class LoadMoreFunction(private val viewModel: SearchViewModel, private val offset: Int) :
    Function<String, ObservableSource<Resource<SearchBookResult>>> {
    private var loaded = false

    override fun apply(keyword: String): ObservableSource<Resource<SearchBookResult>> {
        if (loaded) return Observable.empty()
        loaded = true
        return viewModel.searchFrom(keyword, offset)
    }
}
