/*
 * Caches a placement's rewarded ad beside CachedAd's loading state and load time; ad and
 * rewardedAd read and write the same field.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * A rewarded placement's cached ad.
 */
class RewardedAdItem(state: LoadingState, loadedAt: Long) : CachedAd(state, loadedAt) {
    var rewardedAd: RewardedAd? = null

    var ad: RewardedAd?
        get() = rewardedAd
        set(value) {
            rewardedAd = value
        }
}
