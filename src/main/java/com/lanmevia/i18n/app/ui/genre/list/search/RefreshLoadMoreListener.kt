/*
 * Connects the swipe-refresh gesture and the adapter's load-more callback to the fragment. A
 * refresh restarts from page 0 through requestFirstPage. A load-more calls requestList with the
 * same stored filters but leaves viewModel.page as it is.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmevia.i18n.app.R

internal class RefreshLoadMoreListener(private val fragment : GenreSearchListFragment) : SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.requestFirstPage()
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.requestList(fragment.conditions[fragment.getString(R.string.search_condition_classify_key)]
                , fragment.conditions[fragment.getString(R.string.search_condition_sort_key)])
    }
}
