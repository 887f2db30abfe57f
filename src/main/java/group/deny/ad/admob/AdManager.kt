package group.deny.ad.admob

import android.content.Context
import android.content.res.Resources
import android.os.RemoteException
import android.os.SystemClock
import android.util.DisplayMetrics
import androidx.lifecycle.s0_2
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.af
import com.google.android.gms.internal.ads.i30
import com.google.android.gms.internal.ads.kn
import com.google.android.gms.internal.ads.qc
import com.google.android.gms.internal.ads.sl_2
import com.google.android.gms.internal.ads.vb_2
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.ui.splash.DelegatingFunctionWrapper
import group.deny.ad.manager.AdmobManager
import group.deny.highlight.RunnableAction
import io.reactivex.internal.operators.flowable.m0_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.LazyThreadSafetyMode
import model.AdConfig

class AdManager {
    private var configSubscription: LambdaSubscriber? = null

    private val disposables = io.reactivex.disposables.a_2()

    private lateinit var context: EvbetorApp

    private val pageToPlacement: MutableMap<String, String> = mutableMapOf()
    private val placementAds = mutableMapOf<String, MutableList<CachedAd>>()

    private var configs: List<AdConfig> = emptyList()

    val adConfigs: Map<String, AdConfig> by lazy { LinkedHashMap<String, AdConfig>() }

    val interstitialState = s0_2<LoadingState>()
    val rewardedState = s0_2<Pair<String, LoadingState>>()
    val bannerState = s0_2<LoadingState>()
    val nativeState = s0_2<LoadingState>()

    fun init(context: EvbetorApp) {
        // Runs once per instance. Later calls are ignored, even with a different context.
        if (!this::context.isInitialized) {
            this.context = context

            configSubscription?.let { disposables.a(it) }

            val source = AdmobManager.adsRepository.getAllConfigFlow()
            val mapped = m0_2(
                source,
                DelegatingFunctionWrapper(4, { list: List<AdConfig> ->
                    configs = list
                    // associateBy keeps the last config per page, so duplicate pages resolve to
                    // the later entry. The full list is also kept in configs for the fallback
                    // branch in loadAd.
                    list.associateBy { it.page }
                }),
                2
            ).e(pi.c_2.a())
            val subscription = p_2(
                mapped,
                DelegatingFunctionWrapper(5, { shortCutMap: Map<String, AdConfig> ->
                    pageToPlacement.apply {
                        clear()
                        // The map is rebuilt on every emission, so pages dropped from the config
                        // lose their placement.
                        putAll(shortCutMap.mapValues { it.value.id })
                    }
                }),
                io.reactivex.internal.functions.b_2.d
            ).f()
            configSubscription = subscription as LambdaSubscriber

            disposables.b(subscription)
        }
    }

    private fun isConfigExpired(config: AdConfig): Boolean {
        // ttl is in seconds, while fetchedAt is compared against wall-clock milliseconds. For
        // example, ttl 60 with a fetch 30 s ago gives 30000 < 60000, so the config is not expired.
        // A ttl of 0 or less always counts as expired. A config whose frequency equals
        // INITIAL_FLAG never qualifies.
        return (config.ttl <= 0 || System.currentTimeMillis() - config.fetchedAt >= config.ttl * 1000L)
                && (config.frequency < INITIAL_FLAG || config.frequency > INITIAL_FLAG)
    }

    fun loadIfNeeded(config: AdConfig) {
        if (isConfigExpired(config)) {
            // if a ready cached ad exists, do not reload
            val list = pageToPlacement[config.page]?.let { placementAds[it] } ?: emptyList()
            // A ready ad under the page's placement suppresses the reload. A page with no mapping
            // counts as empty and loads.
            if (list.any { it.isReady() }) return
            loadAd(config.page, config.id)
        }
    }

    fun loadAd(page: String, placementId: String) {
        // Page names decide the ad format. An unlisted page loads a rewarded ad only if a config
        // with status 2 exists for it, and then uses that config's id instead of placementId.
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
            else -> configs.firstOrNull { it.page == page && it.status == 2 }?.let { config ->
                loadRewardedAd(page, config.id)
            }
        }
    }

    private fun loadBannerAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        // Expired and FAILED entries are dropped first, so a failed load never blocks a retry. A
        // LOADING or LOADED entry does block it, keeping one request per placement.
        list.removeAll { it.isExpired() }
        list.size
        if (list.size >= 1) return
        val now = SystemClock.elapsedRealtime()
        val item = BannerAdItem(LoadingState.LOADING, now)
        // The entry is added before the request starts, so repeat calls during loading return
        // early.
        list.add(item)
        bannerState.i(LoadingState.LOADING)

        fun getAdaptiveAdSize(context: Context): j8.f_2 {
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
            if (screenHeightDp == -1) return j8.f_2.k
            // The height is capped at 90 dp. For example, a screen of 851 dp gives round(127.65) =
            // 128, which is capped to 90.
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
                // For example, 1080 px at density 2.75 gives 392 dp, and round(392 / 320 * 50) =
                // 61.
                Math.round(adWidth / 320f * 50f)
            }

            // Step 4: 强制不小于50（防极端低高度）
            val safeHeight = Math.max(Math.min(heightByWidth, adHeight), 50)

            val adSize = j8.f_2(adWidth, safeHeight)
            adSize.d = true
            return adSize
        }

        val adView = AdView(context)
        adView.setAdSize(getAdaptiveAdSize(context))
        // 加载横幅
        adView.setAdUnitId(placementId)
        adView.b()
        adView.setAdListener(AdmobAdListener(page, placementId, item, this, adView))
        val request = j8.e_2(i9.d_2(2))
        adView.a(request)
    }

    private fun loadNativeAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        if (list.size >= 1) return
        val item = NativeAdHolder(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)
        nativeState.i(LoadingState.LOADING)

        val videoOptions = com.bumptech.glide.load.engine.j_2()
        videoOptions.a = true
        videoOptions.b = false
        videoOptions.c = false
        val optionsBuilder = w8.c_2()
        optionsBuilder.e = videoOptions
        optionsBuilder.d = 2
        val options = w8.c_2(optionsBuilder)

        if (!this::context.isInitialized) return

        val loaderBuilder = j8.c_2(context, placementId)
        try {
            loaderBuilder.b.R3(af(androidx.credentials.playservices.d_2(page, placementId, item, this), 1))
        } catch (e: RemoteException) {
        }
        loaderBuilder.b(com.google.ads.mediation.e_2(page, placementId, this, item))
        loaderBuilder.c(options)
        val loader = loaderBuilder.a()

        val requestBuilder = q8.t1_2()
        (requestBuilder.j as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = q8.t1_2(requestBuilder)

        // 条件满足时交给执行器异步加载，否则直接加载
        val loaderContext = loader.a
        vb_2.a(loaderContext)
        // When both checks pass, the load is posted to an executor and this method returns.
        // Otherwise the request is made on the calling thread.
        if (qc.c.l() as Boolean) {
            val flag = vb_2.q9
            if (q8.r_2.d.c.a(flag) as Boolean) {
                kn.b.execute(RunnableAction(loader, 7, request))
                return
            }
        }
        try {
            loader.b.q1(q8.i2_2.a(loaderContext, request))
        } catch (e: RemoteException) {
        }
    }

    private fun loadInterstitialAd(page: String, placementId: String) {
        val list = placementAds.getOrPut(placementId) { mutableListOf() }
        list.removeAll { it.isExpired() }
        if (list.size > 0) return
        val item = InterstitialAdItem(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)

        val adRequest = j8.e_2(i9.d_2(2))
        s8.a_2.a(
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
        val item = KeyValueStore(LoadingState.LOADING, SystemClock.elapsedRealtime())
        item.ad = null
        list.add(item)
        rewardedState.i(page to LoadingState.LOADING)
        val adRequest = j8.e_2(i9.d_2(2))

        sl_2.a(context, placementId, adRequest, i30(page, placementId, item, this))
    }

    fun consumeAdByPage2(page: String, consume: Boolean): CachedAd? {
        // A missing or empty placement pushes FAILED to the rewarded, banner and native states,
        // but leaves interstitialState untouched.
        val placementId = pageToPlacement[page]?.takeIf { it.isNotEmpty() } ?: run {
            val state = LoadingState.FAILED
            rewardedState.i(page to state)
            bannerState.i(state)
            nativeState.i(state)
            return null
        }
        // An unknown placement yields a throwaway list, so nothing below is stored.
        val ads = placementAds[placementId] ?: mutableListOf()

        ads.removeAll { it.isExpired() }
        // Picks the most recently added ready ad.
        val item = ads.lastOrNull { it.isReady() }

        if (consume && item != null) {
            // With consume false the ad stays cached and can be returned again.
            ads.remove(item)  // 移除已使用的广告
        }

        if (ads.isEmpty()) {
            // A refill starts only when no entry remains. A LOADING entry keeps the list
            // non-empty, which prevents a duplicate request.
            loadAd(page, placementId)   // 自动补量
        }

        return item
    }

    companion object {
        const val INITIAL_FLAG = 0

        /**
         * This is a process-wide instance, created once under a lock.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }
}
