package group.deny.ad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Tells the fragment's callbacks when page's full-screen ad opens and closes. kind 0 is an
 * interstitial, 1 a rewarded ad; a rewarded ad that fails to show gives its show back.
 */
class PageFullScreenContentCallback(
    private val fragment: AdDelegateFragment,
    private val page: String,
    private val kind: Int,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        fragment.callbacks.forEach { it.onAdOpened(page) }
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.callbacks.forEach { it.onAdClosed(page) }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        fragment.callbacks.forEach { it.onAdClosed(page) }
        if (kind == 1) {
            fragment.callbacks.forEach { it.onAdLoadingFinished(page, LoadingState.FAILED) }
        }
    }
}
