/*
 * Decodes one ad placement from the ads endpoints with Moshi's generated adapter. Every key has a
 * default, so a key missing from the reply reads as an empty string or 0 rather than failing.
 * mapData passes the fields to AdConfig by position, putting 0L between interval and totalNum, so
 * its argument order must follow the AdConfig constructor.
 */
package group.deny.ad.core.network

import ads.AdConfig
import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * One ad placement as the ads endpoints send it.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "page") val page: String = "",
    @Json(name = "page_title") val pageTitle: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "interval") val interval: Int = 0,
    @Json(name = "total_num") val totalNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "page_id") val pageId: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0,
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Int = 0,
    @Json(name = "loop_unit") val loopUnit: String = "",
    @Json(name = "loop_num") val loopNum: Int = 0,
) {
    /**
     * A placement fresh from the server has never been shown, so lastShowTime is 0.
     */
    fun mapData(): AdConfig = AdConfig(
        id, platform, page, pageTitle, desc, reward, showNum, interval, 0L, totalNum, versionId,
        pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
    )
}

/**
 * Ties the ModelJsonAdapter base to AdsConfigModel's class, using the Moshi instance it is given.
 */
class AdsConfigModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<AdsConfigModel>(moshi, AdsConfigModel::class.java)
