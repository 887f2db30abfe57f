/*
 * Maps a non-null page state onto the chapter subscribe fragment: it ends the pending load-more,
 * then shows content, an empty or error view, or the end of the list.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import com.evbetor.app.common.config.PageState

class ChapterSubscribeStatusHandler(private val fragment: ChapterSubscribeFragment) : Function1<PageState?, Unit> {
    override fun invoke(state: PageState?) {
        if (state == null) return
        with(fragment) {
            adapter.loadMoreComplete()
            when (state) {
                PageState.COMPLETE -> mStateHelper.showContent()
                PageState.EMPTY -> {
                    // An empty page after rows are loaded means no more pages, not an empty list.
                    if (adapter.itemCount == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
                PageState.ERROR -> mStateHelper.showError()
                PageState.LOADING -> throw NotImplementedError()
                else -> {
                }
            }
        }
    }
}
