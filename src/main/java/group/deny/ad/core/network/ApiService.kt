/*
 * Declares Retrofit GET endpoints for ad configuration, ad lists with and without login,
 * ad-completion rewards and H5 popup settings, each returning an RxJava Single that emits one
 * parsed model or an error.
 */
package group.deny.ad.core.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    @GET("v1/ads.list_new")
    fun fetchAdsConfig(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    /**
     * Unlike fetchAdsConfig, this sends no book_id query parameter.
     */
    @GET("v1/ads.unlogin_list_new")
    fun fetchAdsConfigUnLogin(): Single<AdsConfigsModel>

    @GET("v1/ads.finish_new")
    fun getRewardByAd(@Query("id") id: Int, @Query("version_id") versionId: Int): Single<AdRewardModel>

    @GET("v1/ads.reward")
    fun getAdsReward(): Single<AdsRewardModel>

    /**
     * The H5 popup settings; the path follows the other ads endpoints.
     */
    @GET("v1/ads.h5_config")
    fun getH5Configs(): Single<H5ConfigModel>

}
