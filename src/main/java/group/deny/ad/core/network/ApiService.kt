package group.deny.ad.core.network

import lm.f_2
import vi.t_2

interface ApiService {

    @f_2("v1/ads.config")
    fun getAdsConfig(): t_2<AdsConfigModel>

    @f_2("v1/ads.list_new")
    fun fetchAdsConfig(@lm.t_2("book_id") bookId: Int): t_2<AdsConfigsModel>

    /**
     * Counterpart of fetchAdsConfig that sends no book id, yet returns the same AdsConfigsModel.
     */
    @f_2("v1/ads.unlogin_list_new")
    fun fetchAdsConfigUnLogin(): t_2<AdsConfigsModel>

    @f_2("v1/ads.finish_new")
    fun getRewardByAd(@lm.t_2("id") id: Int, @lm.t_2("version_id") versionId: Int): t_2<AdRewardModel>

    @f_2("v1/ads.reward")
    fun getAdsReward(): t_2<AdsRewardModel>

}
