/*
 * Runs a paged book search limited to one tag and an optional keyword, and publishes loading,
 * success and error states as Resource values on resultSubject. The first request is fired from
 * init. Callers set page before calling requestSearchResult again. Each request's subscription is
 * added to disposables, which onCleared clears.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import androidx.lifecycle.ViewModel
import resource.LoadingState
import resource.Resource
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModelProvider
import app.model.CommentPage
import com.evbetor.app.injection.RepositoryProvider
import resource.ErrorState
import resource.LoadingState2
import resource.SuccessState
import search.BookItem

class TagSearchViewModel(
    val repository: SearchDataRepository,
    val tag: String,
    val keyword: String?
) : ViewModel() {

    var page = 0
    val disposables = CompositeDisposable()
    val resultSubject: PublishSubject<Resource<BookSearchPageModel>> =
        PublishSubject.create()

    override fun onCleared() {
        disposables.clear()
    }

    fun requestSearchResult() {
        // Only a first-page request emits LOADING; later pages go straight to their success or
        // error result.
        if (page == 0) resultSubject.onNext(Resource(LoadingState2.LOADING, null))
        // A null or blank keyword is sent as null.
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
            .map<Resource<BookSearchPageModel>> { Resource(SuccessState, it) }
            .onErrorReturn { Resource(ErrorState(it), null) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /**
     * Kotlin runs initializers in textual order, so disposables and resultSubject already exist
     * when this first request runs.
     */
    init {
        requestSearchResult()
    }

    /** Makes the view model of one tag's book list; keyword is the section the link names. */
    class Factory(private val tag: String, private val keyword: String?) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: it returns a TagSearchViewModel whatever modelClass is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TagSearchViewModel(RepositoryProvider.provideSearchStore(), tag, keyword) as T
    }
}

/** One page of a tag's books. */
typealias BookSearchPageModel = CommentPage<BookItem>
