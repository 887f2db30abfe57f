package group.deny.ad.admob

import ads.AdConfig

/**
 * What a screen hosting an AdDelegateFragment hears about its ads.
 */
interface AdInteractionCallback {
    /**
     * The placements per page, each time they change.
     */
    fun onAdConfigLoaded(configs: Map<String, AdConfig>)

    /**
     * A rewarded ad of page finished loading (LOADED) or failed (FAILED).
     */
    fun onAdLoadingFinished(page: String, loadingState: LoadingState)

    /**
     * The banner ads' loading state.
     */
    fun onAdLoadStateChanged(loadingState: LoadingState)

    /**
     * The interstitial and native ads' state.
     */
    fun onAdStateChanged(loadingState: LoadingState)

    fun onAdOpened(page: String)

    fun onAdClosed(page: String)

    /**
     * An ad of page was clicked; screens that do not track clicks ignore it.
     */
    fun onAdClicked(page: String) {
    }

    /**
     * The server granted amount for watching page's rewarded ad.
     */
    fun onRewardEarned(reward: Int, page: String)
}
