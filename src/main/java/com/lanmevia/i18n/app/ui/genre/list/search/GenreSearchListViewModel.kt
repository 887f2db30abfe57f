/*
 * Loads one list type page by page and pushes each outcome to querySubject as a Resource.
 * requestList picks the repository query from type ("hot", "done" or "free"); any other type does
 * nothing. EmptyState2 is reported only when page 0 comes back empty; any other result is a
 * SuccessState, and a failure becomes an ErrorState. page moves forward only after a SuccessState,
 * so a failed or empty first request asks for the same page on the next call. Each subscription is
 * handed to DisposableHolder through addDisposable.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import com.elritix.data.search.SearchDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject
import resource.EmptyState2
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class GenreSearchListViewModel(
    private val search: SearchDataRepository, private val type: String, private val categoryId: Int?
) : DisposableHolder(0) {
    /**
     * Index of the next page to request, shared by all three branches; it starts at 0, goes up by
     * one after each SuccessState and is public, so callers can reset it.
     */
    var page: Int = 0

    val querySubject: PublishSubject<Resource<*>> = PublishSubject.create()

    /**
     * completed and paid are used only by the "done" query; paid goes through toInt() while the
     * call is built, so a non-numeric value throws from requestList instead of becoming an
     * ErrorState.
     */
    fun requestList(completed: String?, paid: String?) {
        when (type) {
            "hot" -> {
                // Errors become ErrorState resources, so they reach querySubject as ordinary items
                // instead of ending it.
                val disposable = search.searchHotBook(page, categoryId).map {
                    // For example, page 0 with no items gives EmptyState2, but page 3 with no
                    // items gives SuccessState, and page still becomes 4.
                    Resource(if (page == 0 && it.items.isEmpty()) EmptyState2 else SuccessState, it)
                }.onErrorReturn { e ->
                    Resource(ErrorState(e), null)
                }.doOnSuccess {
                    // doOnSuccess runs before the subscriber, so page is already incremented when
                    // querySubject observers see the item.
                    if (it.state is SuccessState) page++
                }.subscribe(
                    {
                        querySubject.onNext(it)
                    },
                    {})
                addDisposable(disposable)
            }
            "done" -> {
                val disposable = search.searchCompletingBook(page, categoryId, completed, paid?.toInt()).map {
                    Resource(if (page == 0 && it.items.isEmpty()) EmptyState2 else SuccessState, it)
                }.onErrorReturn { e ->
                    Resource(ErrorState(e), null)
                }.doOnSuccess {
                    if (it.state is SuccessState) page++
                }.subscribe(
                    {
                        querySubject.onNext(it)
                    },
                    {})
                addDisposable(disposable)
            }
            "free" -> {
                val disposable = search.searchFreeBook(page, categoryId).map {
                    Resource(if (page == 0 && it.items.isEmpty()) EmptyState2 else SuccessState, it)
                }.onErrorReturn { e ->
                    Resource(ErrorState(e), null)
                }.doOnSuccess {
                    if (it.state is SuccessState) page++
                }.subscribe(
                    {
                        querySubject.onNext(it)
                    },
                    {})
                addDisposable(disposable)
            }
        }
    }
}
