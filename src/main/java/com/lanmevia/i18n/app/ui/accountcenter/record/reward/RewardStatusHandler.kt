/*
 * Turns a PageState into the fragment's page view. Every non-null state first stops the adapter's
 * load-more indicator, and null is ignored.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

import com.evbetor.app.common.config.PageState

internal class RewardStatusHandler(private val fragment: RewardFragment) : Function1<PageState?, Unit> {
  override fun invoke(it: PageState?) {
    it?.let {
      val adapter = fragment.adapter
      adapter.loadMoreComplete()
      when(it) {
        PageState.ERROR -> fragment.mStateHelper.showError()
        PageState.EMPTY -> {
          // EMPTY with no rows means nothing was ever loaded. With rows present it means there are
          // no further pages.
          if (adapter.itemCount == 0) {
            fragment.mStateHelper.showEmpty()
          } else {
            adapter.loadMoreEnd()
          }
        }
        PageState.COMPLETE -> fragment.mStateHelper.showContent()
        PageState.LOADING -> TODO()
        else -> { }
      }
    }
  }
}
