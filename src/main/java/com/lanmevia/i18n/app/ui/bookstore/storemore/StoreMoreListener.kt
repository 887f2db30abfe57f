/*
 * Routes pull-to-refresh and load-more events from a list to the owning fragment's view model, and
 * picks the fragment kind by type.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmevia.i18n.app.PageTrackingFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class StoreMoreListener(
    private val owner: PageTrackingFragment,
    private val type: Int
) :
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // type 1 refreshes the tag search, any other type refreshes the store-more page
    override fun onRefresh() {
        when (type) {
            1 -> {
                (owner as TagsFragment).let {
                    it.viewModel.value.apply {
                        // Setting page back to 0 before the request restarts the search from the
                        // first page, which also emits a loading state first.
                        page = 0
                        requestSearchResult()
                    }
                }
            }

            else -> {
                (owner as MoreFragment).let {
                    // Pushing 0 into pageSubject starts a new fetch through StoreMoreViewModel's
                    // pipeline.
                    it.mViewModel.pageSubject.onNext(0)
                }
            }
        }
    }

    /**
     * Both branches cast owner to TagsFragment, so load-more needs a TagsFragment owner or the
     * cast throws ClassCastException; page is left unchanged.
     */
    override fun onLoadMoreRequested() {
        when (type) {
            0 -> {
                (owner as TagsFragment).let {
                    it.viewModel.value.requestSearchResult()
                }
            }

            else -> {
                (owner as TagsFragment).let {
                    it.viewModel.value.requestSearchResult()
                }
            }
        }
    }

}
