/*
 * Gathers both task schemes in one reply: three lists of BenefitsListModel, an optional
 * LinkBannerModel, and three welfare lists of BenefitItemModel with a rule URL.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Every list defaults to empty, so a reply carrying only one scheme leaves the other scheme's
 * lists empty; banner alone is nullable.
 */
@JsonClass(generateAdapter = true)
data class BenefitsModel(
    @Json(name = "daily_tasks") val dailyTasks: List<BenefitsListModel> = emptyList(),
    @Json(name = "newbie_tasks") val newbieTasks: List<BenefitsListModel> = emptyList(),
    @Json(name = "other_tasks") val otherTasks: List<BenefitsListModel> = emptyList(),
    @Json(name = "banner") val banner: LinkBannerModel? = null,
    /** The welfare page's lists: daily tasks, once-only tasks, tasks that can be done again. */
    @Json(name = "welfare_list") val welfareList: List<BenefitItemModel> = emptyList(),
    @Json(name = "once_list") val onceList: List<BenefitItemModel> = emptyList(),
    @Json(name = "reuse_list") val reuseList: List<BenefitItemModel> = emptyList(),
    @Json(name = "rule_url") val ruleUrl: String = ""
)

class BenefitsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BenefitsModel>(moshi, BenefitsModel::class.java)
