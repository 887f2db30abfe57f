/*
 * Caches a placement's interstitial ad beside CachedAd's loading state and load time; ad and
 * interstitialAd read and write the same field.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * An interstitial placement's cached ad.
 */
class InterstitialAdItem(state: LoadingState, loadedAt: Long) : CachedAd(state, loadedAt) {
    var interstitialAd: InterstitialAd? = null

    var ad: InterstitialAd?
        get() = interstitialAd
        set(value) {
            interstitialAd = value
        }
}
