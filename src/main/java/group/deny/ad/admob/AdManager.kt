/*
 * Loads and caches AdMob banner, native, interstitial and rewarded ads per placement, driven by ad
 * configs streamed from the ads repository. init subscribes once to the config stream and rebuilds
 * pageToPlacement and adConfigs on the main thread. loadAd routes a page name to a loader for one
 * ad format. Each loader first prunes expired or failed entries from placementAds, then keeps at
 * most one CachedAd per placement id and reports progress on the LiveData state fields.
 * consumeAdByPage hands out the newest ready ad for a page and starts a reload when that
 * placement's list is empty.
 */
package group.deny.ad.admob

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.util.DisplayMetrics
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lanmevia.i18n.app.EvbetorApp
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import ads.AdConfig

class AdManager {
    /**
     * Held so that the previous config subscription can be removed from disposables before a new
     * one is added.
     */
    private var configSubscription: Disposable? = null

    private val disposables = CompositeDisposable()

    /**
     * Set only by init; loadBannerAd, loadInterstitialAd and loadRewardedAd read it without
     * checking, while loadNativeAd returns early when it is unset.
     */
    private lateinit var context: EvbetorApp

    /**
     * Maps each page name to its placement (ad unit) id; it is cleared and refilled on every
     * config emission.
     */
    val pageToPlacement: MutableMap<String, String> = mutableMapOf()
    /**
     * Keyed by placement id, not by page. Every loader returns while a non-expired entry exists,
     * whether it is loading or loaded, so each list holds at most one ad.
     */
    val placementAds = mutableMapOf<String, MutableList<CachedAd>>()

    /**
     * The last raw list from the stream, written inside map before observeOn. loadAd's fallback
     * searches it for configs with advertisType 2.
     */
    private var configs: List<AdConfig> = emptyList()

    val adConfigs: MutableMap<String, AdConfig> by lazy { LinkedHashMap<String, AdConfig>() }

    /**
     * The placements per page, each time the stored configs change.
     */
    val adConfigsLoaded = MutableLiveData<Map<String, AdConfig>>()

    val interstitialState = MutableLiveData<LoadingState>()
    val rewardedState = MutableLiveData<Pair<String, LoadingState>>()
    val bannerState = MutableLiveData<LoadingState>()
    val nativeState = MutableLiveData<LoadingState>()

    fun init(context: EvbetorApp) {
        // Only the first call takes effect; later calls, even with another app instance, do
        // nothing.
        if (!this::context.isInitialized) {
            this.context = context

            configSubscription?.let { disposables.remove(it) }

            val source = AdmobManager.adsRepository.getAllConfigFlow()
            val mapped = source.map { list: List<AdConfig> ->
                    configs = list
                    // If two configs share a page, associateBy keeps the later one.
                    list.associateBy { it.page }
                }.observeOn(AndroidSchedulers.mainThread())
            // Errors are only printed. An Rx error ends the stream, so configs stop updating after
            // one.
            val subscription = mapped.subscribe({ shortCutMap: Map<String, AdConfig> ->
                    pageToPlacement.apply {
                        clear()
                        putAll(shortCutMap.mapValues { it.value.id })
                    }
                    adConfigs.clear()
                    adConfigs.putAll(shortCutMap)
                    adConfigsLoaded.value = shortCutMap
                }, { it.printStackTrace() })
            configSubscription = subscription

            disposables.add(subscription)
        }
    }

    /**
     * True when isConfigAvailable allows another show, so loadIfNeeded loads only for configs that
     * may be shown now.
     */
    private fun isConfigExpired(config: AdConfig): Boolean = isConfigAvailable(config)

    fun loadIfNeeded(config: AdConfig) {
        if (isConfigExpired(config)) {
            // if a ready cached ad exists, do not reload
            val list = pageToPlacement[config.page]?.let { placementAds[it] } ?: emptyList()
            if (list.any { it.isReady() }) return
            loadAd(config.page, config.id)
        }
    }

    fun loadAd(page: String, placementId: String) {
        // The page name picks the format. An unlisted page falls back to the first config for that
        // page with advertisType 2 and loads a rewarded ad with that config's id instead of the
        // passed placementId.
        when (page) {
            "bookshelf_banner", "mine_banner", "home_banner", "reader_bottom" -> loadBannerAd(page, placementId)
            "detail", "reader_bottom_native", "reader_fullscreen_native", "book_store" -> loadNativeAd(page, placementId)
            "h5_interstitial1", "h5_interstitial2", "h5_interstitial3", "h5_interstitial4", "h5_interstitial5",
            "h5_interstitial6", "h5_interstitial7", "h5_interstitial8", "h5_interstitial9", "h5_interstitial10",
            "plug_screen" -> loadInterstitialAd(page, placementId)
            "open_listen", "reward_item_list", "reader_sub", "banner_ad_close", "lottery", "chapter_end",
            "check_in", "shelf_top", "h5_rewarded1", "h5_rewarded2", "h5_rewarded3", "h5_rewarded4",
            "h5_rewarded5", "h5_rewarded6", "h5_rewarded7", "h5_rewarded8", "h5_rewarded9", "h5_rewarded10" -> loadRewardedAd(page, placementId)
            // 其余页面按状态为 2 的配置加载激励广告
            else -> configs.firstOrNull { it.page == page && it.advertisType == 2 }?.let { config ->
                loadRewardedAd(page, config.id)
            }
        }
    }

    private fun loadBannerAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        list.size
        // Leaves a placement alone while it holds a loading or loaded entry, so repeated calls
        // during a request start no second one.
        if (list.size >= 1) return
        val now = SystemClock.elapsedRealtime()
        val item = BannerAdItem(LoadingState.LOADING, now)
        list.add(item)
        bannerState.value = LoadingState.LOADING

        // Example: widthPixels 1080 at density 2.75 gives 392dp. A height of 2340px gives 851dp,
        // 15% of that is 128, capped to 90. Width 392 falls in the last branch: round(392/320*50)
        // = 61, and max(min(61, 90), 50) = 61, so the size is 392x61.
        fun getAdaptiveAdSize(context: Context): AdSize {
            // Step 1: 获取可用宽度（像素 → dp）
            val displayMetrics = context.resources.displayMetrics
            val adWidthPixels = displayMetrics.widthPixels.toFloat()
            val density = displayMetrics.density

            // 转换为 dp
            val adWidth = (adWidthPixels / density).toInt()

            // Step 2: 取屏幕高度的15%，并限制最大为90dp；取不到屏幕高度时返回无效尺寸
            val resources: Resources? = (context.applicationContext ?: context).resources
            val metrics: DisplayMetrics? = resources?.displayMetrics
            val screenHeightDp = if (resources != null && metrics != null && resources.configuration != null) {
                Math.round(metrics.heightPixels / metrics.density)
            } else {
                -1
            }
            if (screenHeightDp == -1) return AdSize.INVALID
            val adHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))

            // Step 3: 按宽度计算高度
            val heightByWidth = if (adWidth > 655) {
                Math.round(adWidth / 728f * 90f)
            } else if (adWidth > 632) {
                81
            } else if (adWidth > 526) {
                Math.round(adWidth / 468f * 60f)
            } else if (adWidth > 432) {
                68
            } else {
                Math.round(adWidth / 320f * 50f)
            }

            // Step 4: 强制不小于50（防极端低高度）
            val safeHeight = Math.max(Math.min(heightByWidth, adHeight), 50)

            val adSize = AdSize(adWidth, safeHeight)
            return adSize
        }

        val adView = AdView(context)
        adView.setAdSize(getAdaptiveAdSize(context))
        // 加载横幅
        adView.setAdUnitId(placementId)
        adView.setAdListener(AdmobAdListener(page, placementId, item, this, adView))
        val request = AdRequest.Builder().build()
        adView.loadAd(request)
    }

    private fun loadNativeAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        if (list.size >= 1) return
        val item = NativeAdHolder(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)
        nativeState.value = LoadingState.LOADING

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .setCustomControlsRequested(false)
            .setClickToExpandRequested(false)
            .build()
        val optionsBuilder = NativeAdOptions.Builder()
        optionsBuilder.setVideoOptions(videoOptions)
        optionsBuilder.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
        val options = optionsBuilder.build()

        if (!this::context.isInitialized) return

        val loaderBuilder = AdLoader.Builder(context, placementId)
        loaderBuilder.forNativeAd { nativeAd ->
            // A late ad for a holder that was dropped is still kept on the holder.
            item.ad = nativeAd
            item.updateState(LoadingState.LOADED)
            // LiveData notifies observers even when the value is the same, so this guard avoids
            // repeated LOADED events when several native ads arrive.
            if (nativeState.value != LoadingState.LOADED) {
                nativeState.value = LoadingState.LOADED
            }
        }
        loaderBuilder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                item.updateState(LoadingState.FAILED)
                nativeState.value = LoadingState.FAILED
            }
        })
        loaderBuilder.withNativeAdOptions(options)
        val loader = loaderBuilder.build()

        val request = AdRequest.Builder().build()
        loader.loadAd(request)
    }

    private fun loadInterstitialAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        if (list.size > 0) return
        // No state LiveData is set here; page, placement and the cache item go to
        // AdmobLoadCallback, which handles the result.
        val item = InterstitialAdItem(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            placementId,
            adRequest,
            AdmobLoadCallback(page, placementId, item)
        )
    }

    private fun loadRewardedAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        if (list.size > 0) return
        val item = RewardedAdItem(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)
        // Several rewarded pages share one LiveData, so the page is paired with the state to tell
        // observers which one changed.
        rewardedState.value = page to LoadingState.LOADING
        val adRequest = AdRequest.Builder().build()

        // Both callbacks change the same item that sits in placementAds. After onAdLoaded,
        // consumeAdByPage can hand it out. A FAILED item counts as expired and is pruned on the
        // next load or consume.
        RewardedAd.load(context, placementId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                item.rewardedAd = ad
                item.updateState(LoadingState.LOADED)
                rewardedState.value = page to LoadingState.LOADED
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                item.updateState(LoadingState.FAILED)
                rewardedState.value = page to LoadingState.FAILED
            }
        })
    }

    fun consumeAdByPage(page: String, consume: Boolean): CachedAd? {
        // An unknown page or blank placement id sets the rewarded, banner and native states to
        // FAILED together and returns null; interstitialState is left as it is.
        val placementId = pageToPlacement[page]?.takeIf { it.isNotEmpty() } ?: run {
            val state = LoadingState.FAILED
            rewardedState.value = page to state
            bannerState.value = state
            nativeState.value = state
            return null
        }
        val ads = placementAds[placementId] ?: mutableListOf()

        ads.removeAll { it.isExpired() }
        // Picks the newest ready ad. With consume false, the ad stays cached and a later call
        // returns it again.
        val item = ads.lastOrNull { it.isReady() }

        if (consume && item != null) {
            ads.remove(item)  // 移除已使用的广告
        }

        // Reloads only when nothing is cached, including a still-loading entry, so looking up a
        // placement that is mid-load starts no duplicate request.
        if (ads.isEmpty()) {
            loadAd(page, placementId)   // 自动补量
        }

        return item
    }

    companion object {
        /**
         * A showNum equal to this flag means the placement has no shows left.
         */
        const val INITIAL_FLAG = 0

        /**
         * A placement may show again once interval seconds have passed since its last show
         * (an interval of 0 or less never waits), and while it has shows left (showNum other
         * than INITIAL_FLAG).
         */
        @JvmStatic
        fun isConfigAvailable(config: AdConfig): Boolean {
            // interval is in seconds and the times are in milliseconds. Example: interval 30 with
            // the last show 10 000 ms ago gives 10 000 < 30 000, so the config is not available
            // yet.
            return (config.interval <= 0 || System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L)
                    && (config.showNum < INITIAL_FLAG || config.showNum > INITIAL_FLAG)
        }

        /**
         * A process-wide singleton, built on first access under a lock.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }
}
