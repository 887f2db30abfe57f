package group.deny.ad.admob

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A native placement's cached ad.
 */
class NativeAdHolder(state: LoadingState, loadedAt: Long) : CachedAd(state, loadedAt) {
    var ad: NativeAd? = null
}
