package lib.app.common.session

import com.elritix.data.comment.CommentDataRepository
import com.evbetor.app.injection.RepositoryProvider
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.AdmobManager
import io.reactivex.Flowable
import lib.core.data.model.AdConfig
import lib.core.data.model.AdReward
import lib.core.data.repository.AdRepository

/**
 * The app-wide session objects that screens ask for by name.
 */
object AppSession {
    /** The ad repository, over the stored ad configs and the ad server of [AdmobManager]. */
    fun adRepository(): AdRepository = StoredAdRepository(AdmobManager.adsRepository)

    /** The comment repository, over the app's comment store. */
    fun commentRepository(): CommentDataRepository = RepositoryProvider.provideCommentStore()

    private class StoredAdRepository(private val ads: AdsDataRepository) : AdRepository {
        override fun adConfigs(): Flowable<List<AdConfig>> =
            ads.getAllConfigFlow().map { list -> list.map { AdConfig(it.page, it) } }

        override fun decrementShowNum(page: String) {
            ads.store.local.databaseProvider.database.adsConfigDao()
                .decrementShowNum(ads.store.userId(), page, System.currentTimeMillis())
        }

        override fun getRewardByAd(adId: Int, rewardId: Int): Flowable<AdReward> =
            ads.getRewardByAd(adId, rewardId).toFlowable()
    }
}
