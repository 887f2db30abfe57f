package group.deny.ad.admob

import com.google.android.gms.ads.AdView

/**
 * A banner placement's cached ad: the AdView once it has loaded.
 */
class BannerAdItem(state: LoadingState, loadedAt: Long) : CachedAd(state, loadedAt) {
    var adView: AdView? = null
}
