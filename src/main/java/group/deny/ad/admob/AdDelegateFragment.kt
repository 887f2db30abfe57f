/*
 * Connects a shared ad manager and a view model to host screens that register
 * AdInteractionCallback listeners. The fragment relays config, load-state and reward events to
 * every listener. Availability checks read the manager's placement ads and per-page configs.
 * showAd takes an ad for a page and attaches full-screen and reward listeners. Observers and Rx
 * subscriptions are set up in onAttach and dropped in onDetach, so listeners must be added again
 * after a detach.
 */
package group.deny.ad.admob

import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveViewModelFactory
import group.deny.ad.core.AdCallback
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsRepository
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AdDelegateFragment : Fragment() {

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    val adManager: AdManager by lazy { AdmobManager.adManager }

    /**
     * The factory reads pages, so the first access to viewModel also resolves the fragment
     * arguments.
     */
    val viewModel by viewModels<AdsDelegateViewModel> {
        ExclusiveViewModelFactory(pages)
    }

    // 广告数据
    private val adRepo: AdCallback by lazy {
        AdmobManager.adsRepository
    }

    // 页面列表
    private val pages: ArrayList<String> by lazy {
        // With no "pages" argument the list is empty, and the per-page loops in onAttach do
        // nothing.
        arguments?.getStringArrayList("pages") ?: arrayListOf()
    }

    // 各广告位的状态
    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy {
        HashMap<String, LoadingState>()
    }

    /**
     * addCallback skips a listener already in the list by equals, so each listener hears an event
     * once.
     */
    val callbacks = ArrayList<AdInteractionCallback>(1)

    fun addCallback(adInteractionCallback: AdInteractionCallback) {
        if (!callbacks.contains(adInteractionCallback)) {
            callbacks.add(adInteractionCallback)
        }
    }

    fun notifyCallbacks(eventType: String) {
        callbacks.forEach {
            it.onAdClosed(eventType)
        }
    }

    /**
     * True while the check-in placement holds a ready ad.
     */
    fun isAdLoaded(): Boolean {
        val adUnitId = adManager.pageToPlacement["check_in"]
        if (adUnitId.isNullOrEmpty()) {
            return false
        }
        // A placement with no ad list counts as not loaded.
        return adManager.placementAds[adUnitId]?.any { it.isReady() } ?: false
    }

    // region page
    fun hasAvailableRewardItem(): Boolean {
        val page = "reward_item_list"
        val adUnitId = adManager.pageToPlacement[page]
        if (adUnitId.isNullOrEmpty()) {
            return false
        }
        // An ad counts only when it is ready and its config still allows another show
        val availableCount = adManager.placementAds[adUnitId]?.count { ad ->
            if (!ad.isReady()) {
                false
            } else {
                val config = adManager.adConfigs[page]
                // Example: with interval 30 and lastShowTime 10 seconds ago, 10000 < 30000, so the
                // ad is not counted until 30 seconds have passed.
                config != null &&
                    System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L &&
                    config.showNum != 0
            }
        } ?: 0
        return availableCount > 0
    }

    fun isCheckInAvailable(): Boolean {
        val config = adManager.adConfigs["check_in"]
        // A page with no config is never available.
        return if (config == null) false else AdManager.isConfigAvailable(config)
    }

    fun decrementShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    fun showAd(page: String) {
        // Any other result of consumeAdByPage, null included, matches no branch and shows nothing.
        when (val ad = adManager.consumeAdByPage(page, true)) {
            is RewardedAdItem -> {
                ad.rewardedAd?.let { rewardedAd ->
                    // Server side verification options: user id and the page as custom data
                    val optionsBuilder = ServerSideVerificationOptions.Builder()
                    // This cast throws ClassCastException if the repository is not an
                    // AdsDataRepository.
                    optionsBuilder.setUserId((adRepo as AdsDataRepository).store.userId().toString())
                    optionsBuilder.setCustomData(page)
                    val options = optionsBuilder.build()
                    rewardedAd.setServerSideVerificationOptions(options)
                    // The third argument is 1 for rewarded ads and 0 for interstitials.
                    rewardedAd.setFullScreenContentCallback(PageFullScreenContentCallback(this, page, 1))
                    // requireActivity throws if the fragment is not attached when the ad is shown.
                    rewardedAd.show(requireActivity(), PageRewardListener(this, page, null))
                }
            }
            is InterstitialAdItem -> {
                ad.interstitialAd?.let { interstitialAd ->
                    val callback = PageFullScreenContentCallback(this, page, 0)
                    interstitialAd.setFullScreenContentCallback(callback)
                    interstitialAd.show(requireActivity())
                }
                // The interstitial branch lowers the show count even when interstitialAd is null.
                // The rewarded branch does not lower it here.
                decrementShowNum(page)
            }
        }
    }
    // endregion

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        pages.forEach {
            pageAdReadyState[it] = LoadingState.NONE
        }

        // observe(this) binds each observer to the fragment's lifecycle. If the stored config
        // update time is not today, a refresh is started, but listeners still get the configs held
        // now.
        adManager.adConfigsLoaded.observe(this) {
            val adConfigs = adManager.adConfigs

            if (!DateUtils.isToday((adRepo as AdsRepository).getConfigUpdateTime())) {
                AdmobManager.refreshAdConfigs()
            }

            callbacks.forEach {
                it.onAdConfigLoaded(adConfigs)
            }
        }

        // Each emission is destructured into the page and its loading state.
        adManager.rewardedState.observe(this) { (page, state) ->
            callbacks.forEach {
                it.onAdLoadingFinished(page, state)
            }
        }

        adManager.bannerState.observe(this) { state ->
            callbacks.forEach {
                it.onAdLoadStateChanged(state)
            }
        }

        adManager.interstitialState.observe(this) { state ->
            callbacks.forEach {
                it.onAdStateChanged(state)
            }
        }

        // hide() keeps listeners from reaching the underlying subject, and observeOn delivers
        // rewards on the main thread.
        val rewardDisposable = viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { reward ->
            val amount: Int = if (reward.amount == 0 && reward.bonusAmount != 0) {
                reward.bonusAmount
            } else {
                reward.amount
            }

            callbacks.forEach { callback ->
                callback.onRewardEarned(amount, reward.data)
            }

            if (reward.refreshConfig) {
                AdmobManager.refreshAdConfigs()
            }
        }.subscribe()
        disposables.add(rewardDisposable)

        val configDisposable = viewModel.adConfigSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // The page's placements changed: make sure each of them has an ad loading or ready.
            pages.forEach { page -> adManager.adConfigs[page]?.let { config -> adManager.loadIfNeeded(config) } }
        }.subscribe()
        disposables.add(configDisposable)
    }

    override fun onDetach() {
        super.onDetach()
        // clear() disposes the subscriptions but keeps the same lazy container usable, so the next
        // onAttach can add to it again.
        callbacks.clear()
        disposables.clear()
    }
    // endregion
}
