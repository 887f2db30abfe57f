package group.deny.ad.admob

import j8.a_2
import j8.r_2

class AdDelegateNotifier(
  private val fragment: AdDelegateFragment,
  private val page: String,
  private val mode: Int
) : r_2() {
  /**
   * Clicks reach every callback; both other events notify the page.
   */
  override fun a() {
    fragment.callbacks.forEach {
      it.onAdClicked(page)
    }
  }

  override fun b() {
    fragment.notifyCallbacks(page)
  }

  override fun d(error: a_2) {
    fragment.notifyCallbacks(page)
  }
}
