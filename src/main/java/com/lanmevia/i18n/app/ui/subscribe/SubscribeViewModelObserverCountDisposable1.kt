/*
 * Maps a chapter count to a Completable that fetches batch subscribe info for the first count
 * available ids. It publishes the result to observerCount and any error to errorSubject.
 */
package com.lanmevia.i18n.app.ui.subscribe

import io.reactivex.CompletableSource

internal class SubscribeViewModelObserverCountDisposable1(private val viewModel: SubscribeViewModel) :
    (Int) -> CompletableSource {
    override fun invoke(count: Int): CompletableSource {
        // For ids [3, 8, 9] and count 2 it requests [3, 8]. A count above the list size throws.
        return (viewModel.availableIds.value ?: emptyList<Int>()).subList(0, count).toIntArray().let {
            viewModel.repository.getBatchSubscribeInfo(viewModel.bookId, it)
        }.doOnSuccess(Function1Adapter(0, SubscribeViewModelObserverCountDisposable11(viewModel)))
            .doOnError(Function1Adapter(1, SubscribeViewModelObserverCountDisposable12(viewModel)))
            .ignoreElement()
            // Errors are already passed to errorSubject; the returned stream just completes.
            .onErrorComplete()
    }
}
