/*
 * Models one welfare task row as the server sends it: reward value and unit, a status code string,
 * texts and icon, progress against max, the action to run with an ad id and type, link and deep
 * link, a task type, counters of how often a reusable task may be and has been done, and the
 * progress of the previous and next nodes.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A task of the welfare page (v1/welfare.daily_new_reuse), named as the task rows of
 * GiftPackageWelfareModel are (reward_value, status_code, task_name, action_name, ...).
 */
@JsonClass(generateAdapter = true)
data class BenefitItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "task_name") val taskName: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "max") val max: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "progress_unit") val progressUnit: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "ad_type") val adType: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "task_type") val taskType: Int = 0,
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "task_reuse_num") val taskReuseNum: Int = 0,
    @Json(name = "task_finish_num") val taskFinishNum: Int = 0,
    @Json(name = "task_seconds") val taskSeconds: Long = 0L,
    @Json(name = "next_node_real_max") val nextNodeRealMax: Int = 0,
    @Json(name = "pre_node_progress") val preNodeProgress: Int = 0,
    @Json(name = "pre_node_real_max") val preNodeRealMax: Int = 0,
    @Json(name = "next_node_progress") val nextNodeProgress: Int = 0,
    @Json(name = "next_status_code") val nextStatusCode: String = ""
)

/**
 * Status codes stay strings (status_code, next_status_code) and task_seconds is a Long; missing
 * keys fall back to empty strings and zeros, so code that divides progress by max meets a max of 0
 * when that key is absent.
 */
class BenefitItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BenefitItemModel>(moshi, BenefitItemModel::class.java)
