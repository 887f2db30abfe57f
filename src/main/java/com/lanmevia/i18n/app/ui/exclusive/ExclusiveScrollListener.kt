package com.lanmevia.i18n.app.ui.exclusive

import androidx.recyclerview.widget.RecyclerView

/**
 * Also a scroll listener so one instance can both drive the header animation and trigger paging.
 */
class ExclusiveScrollListener(private val fragment: ExclusiveFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        fragment.viewModelProvider?.animateHeader(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only start loading more when no load is in progress
        if (fragment.loadState != 0) return
        val layoutManager = fragment.mLayoutManager
        val lastItem = layoutManager.findLastVisibleItemPosition()
        val adapter = recyclerView.adapter!!
        val totalItemCount = adapter.itemCount
        // lastItem > 0 keeps a list showing only its first row from loading; with 20 items,
        // loading starts once position 19 is visible.
        if (lastItem > 0 && lastItem >= totalItemCount - 1) {
            // Set before requesting so later scroll events return early.
            fragment.loadState = 1
            fragment.footerAdapter!!.notifyDataSetChanged()
            // A failed page sets 0 again, so a later scroll asks for it again.
            fragment.mViewModel.requestMoreRecommends(fragment.loadedCount) { fragment.loadState = 0 }
        }
    }
}
