/*
 * Turns swipe-to-refresh and load-more requests into offsets pushed to the view model. A refresh
 * restarts from 0, and a load-more continues after the rows the adapter already holds.
 */
package com.lanmevia.i18n.app.ui.booktopic

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter

class BookTopicRefreshListener(private val fragment: BookTopicFragment) :
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.mViewModel.offsetSubject.onNext(0)
    }

    override fun onLoadMoreRequested() {
        // With 20 rows shown, the next page is requested from offset 20.
        fragment.mViewModel.offsetSubject.onNext(fragment.adapter.data.size)
    }
}
