/*
 * AdListener whose behaviour depends on which constructor built it. The wrapping constructor
 * forwards each event to the wrapped listener inside a lock. The banner constructor reuses the
 * same fields to hold a BannerAdItem, an AdManager and an AdView. It then handles only load
 * success and failure, updating the item's state and the manager's bannerState, and ignores all
 * other events.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

// Mode 0 reports banner loading state; mode 1 forwards events to [listener]
class AdmobAdListener : AdListener {

  /**
   * Set to 0 by the banner constructor and to 1 by the wrapping constructor; every override
   * branches on it.
   */
  private val mode: Int
  private val target: Any?
  private val lock: Any
  /**
   * In mode 0 this holds the ad manager; in mode 1 it holds the AdListener that events are forwarded to.
   */
  var listener: Any? = null

  /**
   * wrapped may be null; forwarding then does nothing because of the safe calls.
   */
  constructor(wrapped: AdListener?) : super() {
    this.mode = 1
    this.target = null
    this.lock = Any()
    this.listener = wrapped
  }

  constructor(
    adUnitId: String,
    adLabel: String?,
    adLoader: BannerAdItem,
    adManager: AdManager,
    adView: AdView
  ) : super() {
    this.mode = 0
    // In banner mode the BannerAdItem is stored in lock, so the handlers cast lock back to
    // BannerAdItem.
    this.lock = adLoader
    this.listener = adManager
    this.target = adView
  }

  override fun onAdClosed() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as AdListener?
      wrapped?.onAdClosed()
    }
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    when (mode) {
      0 -> {
        val loading = LoadingState.FAILED
        (lock as BannerAdItem).updateState(loading)

        val viewModel = listener as AdManager
        // bannerState is assigned only when its value differs, so a repeated FAILED leaves it
        // untouched.
        if (viewModel.bannerState.value != loading) {
          viewModel.bannerState.value = loading
        }
      }
      else -> {
        synchronized(lock) {
          val wrapped = listener as AdListener?
          wrapped?.onAdFailedToLoad(adError)
        }
      }
    }
  }

  override fun onAdImpression() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as AdListener?
      wrapped?.onAdImpression()
    }
  }

  override fun onAdLoaded() {
    when (mode) {
      0 -> {
        val loading = LoadingState.LOADED
        (lock as BannerAdItem).updateState(loading)

        val viewModel = listener as AdManager
        val adView = target as AdView
        AdmobAdCustomView(adView.context).adView = adView
        // lock is already smart-cast to BannerAdItem by the cast above. The item receives the
        // AdView before bannerState becomes LOADED.
        lock.adView = adView
        val liveData = viewModel.bannerState
        if (liveData.value != loading) {
          liveData.value = loading
        }
      }
      else -> {
        synchronized(lock) {
          val wrapped = listener as AdListener?
          wrapped?.onAdLoaded()
        }
      }
    }
  }

  override fun onAdOpened() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as AdListener?
      wrapped?.onAdOpened()
    }
  }

  override fun onAdClicked() {
    if (mode == 0) return

    synchronized(lock) {
      val wrapped = listener as AdListener?
      wrapped?.onAdClicked()
    }
  }
}
