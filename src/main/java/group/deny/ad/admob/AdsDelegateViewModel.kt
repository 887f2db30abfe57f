package group.deny.ad.admob

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import group.deny.ad.core.AdCallback
import group.deny.ad.core.AdsDataRepository
import io.reactivex.schedulers.Schedulers
import ads.AdConfig

class AdsDelegateViewModel constructor(
    val pages: ArrayList<*>,
    val adRepository: AdCallback
) : ViewModel() {

    /**
     * A reward the server granted for watching page's ad to the end; refreshConfig asks for the
     * placements to be fetched again.
     */
    data class Reward(val amount: Int, val bonusAmount: Int, val data: String, val refreshConfig: Boolean)

    val pageStateSubject = AppUtils.newPublishSubject<Pair<String, LoadingState>>("create(...)")
    val adConfigSubject = AppUtils.newPublishSubject<Unit>("create(...)")
    val rewardSubject = AppUtils.newPublishSubject<Reward>("create(...)")

    private val mDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    init {
        // adRepository must be an AdsDataRepository, or construction throws ClassCastException.
        val source = (adRepository as AdsDataRepository).getAllConfigFlow()
            .filter { configs: List<AdConfig> -> configs.isNotEmpty() }
        source
            .map { configs: List<AdConfig> -> configs.filter { it.page in pages } }
            .subscribe({ _: List<AdConfig> -> adConfigSubject.onNext(Unit) }, { it.printStackTrace() })
            .also { mDisposable.add(it) }
    }

    /**
     * Asks the server for the reward of the ad just watched; a granted reward goes out on
     * rewardSubject with the page it came from.
     */
    fun getRewardByAd(adId: Int, rewardId: Int, page: String = "") {
        (adRepository as AdsDataRepository).getRewardByAd(adId, rewardId)
            .subscribeOn(Schedulers.io())
            .subscribe({ reward ->
                rewardSubject.onNext(Reward(reward.amount, reward.bonusAmount, page, true))
            }, { it.printStackTrace() })
            .also { mDisposable.add(it) }
    }

    /**
     * Records one show of page's placement for the current user.
     */
    fun decrementAdConfigShowNum(page: String) {
        val repository = adRepository as AdsDataRepository
        io.reactivex.Completable.fromAction {
            val userId = repository.store.userId()
            repository.store.local.databaseProvider.database.adsConfigDao()
                .decrementShowNum(userId, page, System.currentTimeMillis())
        }.subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
            .also { mDisposable.add(it) }
    }

    /**
     * Disposes the config subscription so adConfigSubject stops receiving events.
     */
    override fun onCleared() {
        mDisposable.clear()
    }
}
