/*
 * Declares the ads data operations on top of AdCallback: one-shot results come back as Single,
 * streams as Flowable, and the config update time and H5 md5 are returned directly.
 */
package group.deny.ad.core

import ads.AdConfig
import group.deny.ad.core.network.AdReward
import io.reactivex.Flowable
import io.reactivex.Single
import yh.H5PageConfig
import yh.H5ResourceConfig

/**
 * The ads data: placements per page, H5 popup pages and ad rewards.
 */
interface AdsRepository : AdCallback {
    fun fetchAdsConfig(): Single<List<AdConfig>>

    fun getConfigUpdateTime(): Long

    fun getAllConfigFlow(): Flowable<List<AdConfig>>

    fun getH5ConfigMd5(): String

    fun getH5PageConfigFlow(): Flowable<List<H5PageConfig>>

    fun getH5ResourceConfig(): Single<H5ResourceConfig>

    fun getRewardByAd(adId: Int, rewardId: Int): Single<AdReward>
}
