/*
 * Drives paging for the history list. A pull-to-refresh resets the page cursor to 0 and requests
 * the first page. Load-more requests the page at the view model's stored nextId.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class BookHistoryLoadListener(val fragment: BookHistoryFragment)
    : BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mViewModel.run {
            nextId = 0
            nextIdSubject.onNext(0)
        }
    }

    override fun onLoadMoreRequested() {
        fragment.mViewModel.run {
            nextIdSubject.onNext(nextId)
        }
    }
}
