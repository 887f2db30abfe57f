/*
 * Routes swipe-to-refresh and adapter load-more to the fragment. A refresh goes through
 * reloadGenres, which resets the page to 0. A load-more calls requestGenreList directly with the
 * same sort and status conditions, keeping the view model's current page.
 */
package com.lanmevia.i18n.app.ui.genre.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmevia.i18n.app.R

class GenreListRefreshListener(private val fragment: GenreListFragment) :
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh() {
        fragment.reloadGenres()
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.requestGenreList(
            fragment.conditions[fragment.getString(R.string.search_condition_sort_key)],
            fragment.conditions[fragment.getString(R.string.search_condition_status_key)]
        )
    }
}
