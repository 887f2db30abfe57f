package group.deny.ad.admob

import android.content.Context
import android.os.RemoteException
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.internal.ads.hg_2
import com.google.android.gms.internal.ads.wi_2
import com.google.android.gms.internal.ads.zzbxd
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveViewModelFactory
import f9.h_2
import group.deny.ad.core.AdCallback
import group.deny.ad.manager.AdmobManager
import h4.a_2
import io.reactivex.disposables.CompositeDisposable
import pi.c_2
import q8.s_2

class AdDelegateFragment : Fragment() {

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private val adManager: AdManager by lazy { AdmobManager.adManager }

    private val viewModel by viewModels<AdsDelegateViewModel> {
        ExclusiveViewModelFactory(pages)
    }

    // 广告数据
    private val adRepo: AdCallback by lazy {
        AdmobManager.adsRepository
    }

    // 页面列表
    private val pages: ArrayList<String> by lazy {
        arguments?.getStringArrayList("pages") ?: arrayListOf()
    }

    // 各广告位的状态
    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy {
        HashMap<String, LoadingState>()
    }

    private val callbacks = ArrayList<AdInteractionCallback>(1)

    fun addCallback(adInteractionCallback: AdInteractionCallback) {
        if (!callbacks.contains(adInteractionCallback)) {
            callbacks.add(adInteractionCallback)
        }
    }

    fun notifyCallbacks(eventType: String) {
        callbacks.forEach {
            it.onAdEvent(eventType)
        }
    }

    // region page
    fun hasAvailableRewardItem(): Boolean {
        // Only this page is checked; without a configured unit id there is nothing to count.
        val page = "reward_item_list"
        val adUnitId = adManager.pageAdUnitIds[page]
        if (adUnitId.isNullOrEmpty()) {
            return false
        }
        // An ad counts only when it is ready and its config still allows another show
        val availableCount = adManager.loadedAds[adUnitId]?.count { ad ->
            if (!ad.isReady()) {
                false
            } else {
                val config = adManager.adConfigs[page]
                config != null &&
                    System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L &&
                    config.showNum != 0
            }
        } ?: 0
        return availableCount > 0
    }

    fun isCheckInAvailable(): Boolean {
        val config = adManager.adConfigs["check_in"]
        // A missing check-in config means unavailable.
        return if (config == null) false else AdManager.isConfigAvailable(config)
    }

    fun decrementShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    fun showAd(page: String) {
        // Ad types other than rewarded and interstitial do nothing here.
        when (val ad = adManager.consumeAdByPage(page, true)) {
            is RewardedAdItem -> {
                ad.rewardedAd?.let { rewardedAd ->
                    // Server side verification options: user id and the page as custom data
                    val optionsBuilder = h_2(11)
                    optionsBuilder.b = ""
                    optionsBuilder.c = ""
                    optionsBuilder.b = AdmobManager.userIdSubject.hide().toString()
                    optionsBuilder.c = page
                    val options = a_2(optionsBuilder)
                    try {
                        rewardedAd.a?.y1(zzbxd(options.b as String, options.c as String))
                    } catch (e: RemoteException) {
                        wi_2.B("#007 Could not call remote method.", e)
                    }
                    rewardedAd.c.a = PageFullScreenContentCallback(this, page, 1)
                    // requireActivity throws unless the fragment is attached, so call this only
                    // between onAttach and onDetach.
                    rewardedAd.b(requireActivity(), PageRewardListener(this, page, null))
                }
            }
            is InterstitialAdItem -> {
                ad.interstitialAd?.let { interstitialAd ->
                    val callback = PageFullScreenContentCallback(this, page, 0)
                    try {
                        (interstitialAd as hg_2).c?.U0(s_2(callback))
                    } catch (e: RemoteException) {
                        wi_2.B("#007 Could not call remote method.", e)
                    }
                    interstitialAd.b(requireActivity())
                }
                // Interstitials lower the show count here even when the item holds no ad; the
                // rewarded branch does not do it in this method.
                decrementShowNum(page)
            }
        }
    }
    // endregion

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // No "pages" argument gives an empty list, so no state is seeded.
        pages.forEach {
            pageAdReadyState[it] = LoadingState.NONE
        }

        // Observers use this fragment as lifecycle owner, so they stop with it.
        adManager.adConfigsLoaded.observe(this) {
            val adConfigs = adManager.adConfigs

            // Configs last updated before today trigger a refresh.
            if (!DateUtils.isToday(adRepo.lastUpdateTime())) {
                AdmobManager.refreshAdConfigs()
            }

            callbacks.forEach {
                it.onAdConfigsChanged(adConfigs)
            }
        }

        adManager.pageAdState.observe(this) { (page, state) ->
            callbacks.forEach {
                it.onPageAdStateChanged(page, state)
            }
        }

        adManager.adLoadingState.observe(this) { state ->
            callbacks.forEach {
                it.onAdLoadingStateChanged(state)
            }
        }

        adManager.adShowingState.observe(this) { state ->
            callbacks.forEach {
                it.onAdShowingStateChanged(state)
            }
        }

        val rewardDisposable = viewModel.rewardSubject.hide().b(c_2.a()).doOnNext { reward ->
            val amount: Int = if (reward.amount == 0 && reward.bonusAmount != 0) {
                reward.bonusAmount
            } else {
                reward.amount
            }

            callbacks.forEach { callback ->
                callback.onReward(amount, reward.data)
            }

            if (reward.refreshConfig) {
                AdmobManager.refreshAdConfigs()
            }
        }.subscribe()
        disposables.d(rewardDisposable)

        val configDisposable = viewModel.adConfigSubject.hide().b(c_2.a()).doOnNext {
            adManager.updateAdConfig(it)
        }.subscribe()
        disposables.d(configDisposable)
    }

    override fun onDetach() {
        super.onDetach()
        // Listeners added by hosts are dropped so none outlive the attachment.
        callbacks.clear()
        disposables.e()
    }
    // endregion
}
