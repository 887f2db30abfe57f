/*
 * One ad configuration entry from snake_case JSON; each property defaults to 0 or an empty string
 * when its key is absent. Fourteen of its properties, platform through loopNum, share their names
 * with columns that DatabaseProvider.saveAdsConfig writes to ads_config. That table's id, userId
 * and lastShowTime columns have no property of the same name and type here.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Carries two identifiers, ad_id as a string and id as an int. The ads_config table stores its id
 * as a string. The properties from unit_id to version have no ads_config column.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigItemModel(
    @Json(name = "ad_id") val adId: String = "",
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
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit_id") val unitId: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "show_times") val showTimes: Int = 0,
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "load_timeout") val loadTimeout: Int = 0,
    @Json(name = "min_chapter") val minChapter: Int = 0,
    @Json(name = "max_chapter") val maxChapter: Int = 0,
    @Json(name = "start_hour") val startHour: Int = 0,
    @Json(name = "end_hour") val endHour: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "version") val version: Int = 0
)

/**
 * Built from a Moshi instance; it passes that instance and AdsConfigItemModel's class to
 * ModelJsonAdapter.
 */
class AdsConfigItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdsConfigItemModel>(moshi, AdsConfigItemModel::class.java)
