/*
 * Maps a page state onto the subscribe record fragment: it ends the pending load-more, then shows
 * loading, content, or an empty or error view.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.evbetor.app.common.config.PageState

class SubscribeRecordStatusHandler(private val fragment: SubscribeRecordFragment) : Function1<PageState, Unit> {
    override fun invoke(state: PageState) {
        with(fragment) {
            adapter.loadMoreComplete()
            when (state) {
                PageState.EMPTY -> {
                    // With rows shown, an empty page only turns load-more off and keeps the list.
                    if (adapter.itemCount == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        adapter.setEnableLoadMore(false)
                    }
                }
                PageState.ERROR -> {
                    // An error after rows are loaded keeps them on screen.
                    if (adapter.itemCount == 0) {
                        mStateHelper.showError()
                    }
                }
                PageState.LOADING -> mStateHelper.showLoading()
                PageState.COMPLETE -> mStateHelper.showContent()
                else -> {
                }
            }
        }
    }
}
