/*
 * Starts the Mobile Ads SDK and this app's ad manager, refreshes ad placements from the
 * repository, and signals when ads may be shown. The caller must assign adsRepository before
 * calling either of the static methods.
 */
package group.deny.ad.manager

import android.text.format.DateUtils
import com.google.android.gms.ads.MobileAds
import com.lanmevia.i18n.app.EvbetorApp
import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsDataRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object AdmobManager {

    /**
     * Built on first access, so registerContext creates it after the SDK has been initialized.
     */
    val adManager by lazy { AdManager() }

    val registerSubject = PublishSubject.create<Any>()

    /**
     * Must be assigned before refreshAdConfigs or notifyDailyAd runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsRepository: AdsDataRepository

    private val adReadySubject = PublishSubject.create<Boolean>()

    init {
        adReadySubject.filter { it }.subscribe()
    }

    fun registerContext(context: EvbetorApp) {
        MobileAds.initialize(context)
        adManager.init(context)
        registerSubject.doOnNext { }.subscribe()
    }

    /**
     * Fetches the placements again; the repository stores them, and the config flow then passes
     * them on to the ad manager.
     */
    @JvmStatic
    fun refreshAdConfigs() {
        // The fetch runs on the io scheduler and nothing waits for it; a failure is only printed.
        adsRepository.fetchAdsConfig()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    @JvmStatic
    fun notifyDailyAd() {
        if (DateUtils.isToday(adsRepository.getConfigUpdateTime())) {
            System.currentTimeMillis()
        }
        adReadySubject.onNext(true)
    }
}
