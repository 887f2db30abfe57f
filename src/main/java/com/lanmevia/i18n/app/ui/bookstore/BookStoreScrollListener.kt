/*
 * Drives paging for the book store list from scroll events. Scroll state changes go to the header
 * animation. Scroll moves can start one request for more recommendations, which feeds the view
 * model's recommendsSubject. The fragment's loadState is the gate: work starts only while it is 0.
 */
package com.lanmevia.i18n.app.ui.bookstore

import app.model.BookInfo
import androidx.recyclerview.widget.RecyclerView

class BookStoreScrollListener(private val fragment: BookStoreFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        fragment.viewModelProvider?.animateHeader(state)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.run {
            // A nonzero loadState means a load is already running, so repeated scroll callbacks
            // start no second request.
            if (loadState != 0) return
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val itemCount = recyclerView.adapter!!.itemCount
            // Load the next page of recommendations once the last item is visible
            if (lastVisibleItemPosition > 0 && lastVisibleItemPosition >= itemCount - 1) {
                // Set before the request starts so later callbacks stop at the guard. Only the
                // error handler below sets it back to 0.
                loadState = 1
                footerAdapter!!.notifyDataSetChanged()
                val viewModel = storeViewModel
                viewModel.run {
                    val recommendRequest = storeRepository.getStoreMoreRecommend(itemOffset, page, "", null)
                        .doOnSuccess { recommendsSubject.onNext(it as List<BookInfo>) }
                    addDisposable(recommendRequest.subscribe({}, { fragment.loadState = 0 }))
                }
            }
        }
    }
}
