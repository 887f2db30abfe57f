/*
 * Models a task in the older lists that BenefitsModel groups as daily, newbie and other: title,
 * icon and texts, a reward with its type, progress toward a target, a time window, and limit and
 * finish counts.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * extra is a plain string, so any structure inside it is left to the caller; a task missing both
 * progress and target decodes as 0 of 0.
 */
@JsonClass(generateAdapter = true)
data class BenefitsListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "reward_type") val rewardType: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "target") val target: Int = 0,
    @Json(name = "link") val link: String = "",
    @Json(name = "button_text") val buttonText: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "limit_count") val limitCount: Int = 0,
    @Json(name = "finish_count") val finishCount: Int = 0,
    @Json(name = "extra") val extra: String = "",
    @Json(name = "task_key") val taskKey: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "tag") val tag: String = ""
)

class BenefitsListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BenefitsListModel>(moshi, BenefitsListModel::class.java)
