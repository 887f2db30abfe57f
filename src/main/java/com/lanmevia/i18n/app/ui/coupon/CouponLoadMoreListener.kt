/*
 * Serves both swipe-to-refresh, which reloads the whole list, and the adapter's load-more.
 * Load-more asks for expired coupons starting at the current row count, so with 20 rows loaded the
 * next request starts at offset 20.
 */
package com.lanmevia.i18n.app.ui.coupon

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

internal class CouponLoadMoreListener(private val fragment: CouponListFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.requestList()
    }

    override fun onLoadMoreRequested() {
        val viewModel: CouponViewModel = fragment.viewModel
        viewModel.requestLoseList(fragment.adapter.data.size)
    }
}
