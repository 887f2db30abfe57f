package group.deny.ad.admob

import j8.h_2
import s8.a_2
import s8.b_2

class AdmobLoadCallback(
  adUnitId: String,
  adLabel: String?,
  private val loader: InterstitialAdItem
) : b_2() {
  override fun c(error: h_2) {
    loader.updateState(LoadingState.FAILED)
  }

  override fun e(ad: Any) {
    // A non-a_2 ad throws here; storing it before LOADED lets LOADED observers read it.
    ad as a_2
    loader.interstitialAd = ad
    loader.updateState(LoadingState.LOADED)
  }
}
