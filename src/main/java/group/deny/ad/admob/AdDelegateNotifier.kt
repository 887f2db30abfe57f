/*
 * Passes ad events for one page to an AdDelegateFragment. Clicks go to each registered callback
 * with the page. Closing and load failures both call notifyCallbacks for that page.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdDelegateNotifier(
  private val fragment: AdDelegateFragment,
  private val page: String,
  private val mode: Int
) : AdListener() {
  override fun onAdClicked() {
    fragment.callbacks.forEach {
      it.onAdClicked(page)
    }
  }

  override fun onAdClosed() {
    fragment.notifyCallbacks(page)
  }

  override fun onAdFailedToLoad(error: LoadAdError) {
    fragment.notifyCallbacks(page)
  }
}
