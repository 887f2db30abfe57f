/*
 * Routes the premium list's user events back into PremiumListFragment. Swipe-to-refresh and
 * load-more choose between the view model's current-list and old-list requests. Item child clicks
 * open the item's jump URL and fall back to the login screen when navigation returns false. Two
 * nested listeners handle back and retry. No instance keeps state of its own: each reads the
 * fragment's adapter, view model and cursor when the event fires, so onViewCreated must have run
 * first.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.view.View
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.PremiumItem
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import app.navigation.UriRouter

class PremiumListCallbacks(
    private val fragment: PremiumListFragment
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        UriRouter()
        // The position comes from the fragment's adapter, and the cast assumes every row there is
        // a PremiumItem.
        val premiumItem = fragment.adapter.getItem(position) as PremiumItem
        // A false result from navigate means the URL was not handled, so the user is sent to login
        // with the same screen name the fragment reports for tracking.
        if (!UriRouter.navigate(fragment.requireContext(), premiumItem.jumpUrl, "")) {
            LoginActivity.defaultMode
            LoginIntents.openLogin(
                fragment.requireContext(),
                "vouchers_history",
            )
        }
    }

    override fun onRefresh() {
        fragment.viewModel.let { viewModel ->
            if (!viewModel.loading) {
                viewModel.requestOldPremiumList(0)
            } else {
                viewModel.requestPremiumList(0)
            }
        }
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.let { viewModel ->
            if (fragment.cursor == -1) {
                // While cursor is -1, the current list is paged by the number of rows already
                // shown: with 20 rows, the next request starts at offset 20.
                viewModel.requestPremiumList(fragment.adapter.data.size)
            } else {
                // Any other cursor means the old list is being paged, and cursor holds the next
                // offset that handleState keeps advancing.
                viewModel.requestOldPremiumList(fragment.cursor)
            }
        }
    }

    // Closes the screen when the toolbar's back button is clicked.
    class PremiumListBackClickListener(private val fragment: PremiumListFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
    }

    // Reloads the data when the error state's retry is clicked.
    class PremiumListRetryClickListener(private val fragment: PremiumListFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.stateHelper.showLoading()
            fragment.viewModel.clearRequests()
            fragment.viewModel.requestUserInfo()
        }
    }
}
