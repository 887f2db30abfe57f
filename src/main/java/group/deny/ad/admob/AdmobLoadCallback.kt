/*
 * Reports an interstitial load result to one InterstitialAdItem. A failure sets FAILED. A success
 * stores the ad and then sets LOADED.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobLoadCallback(
  adUnitId: String,
  adLabel: String?,
  private val loader: InterstitialAdItem
) : InterstitialAdLoadCallback() {
  /**
   * The LoadAdError is not passed on, so the item only learns that loading failed.
   */
  override fun onAdFailedToLoad(error: LoadAdError) {
    loader.updateState(LoadingState.FAILED)
  }

  override fun onAdLoaded(ad: InterstitialAd) {
    // Storing the ad before LOADED lets LOADED observers read it.
    loader.interstitialAd = ad
    loader.updateState(LoadingState.LOADED)
  }
}
