/*
 * Maps one operations entry from snake_case keys onto camelCase properties. Each property has a
 * default used when its key is absent: 0, 0L, 0f, an empty string or an empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Number types differ within this model. start_time and end_time are read as Longs, but
 * update_time is a Float, and cancel_rect and confirm_rect are lists of Floats. A reply must match
 * each type, so check them before changing a key's type.
 */
@JsonClass(generateAdapter = true)
data class ActOperationModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "popup_type") val popupType: Int = 0,
    @Json(name = "show_times") val showTimes: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "bg_color") val bgColor: String = "",
    @Json(name = "button_text") val buttonText: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "update_time") val updateTime: Float = 0f,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "pop_type") val popType: Int = 0,
    @Json(name = "pop_relation_id") val popRelationId: Int = 0,
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "confirm_rect") val confirmRect: List<Float> = emptyList(),
    @Json(name = "event_id") val eventId: Int = 0
)

/**
 * Built from a Moshi instance; it passes that instance and ActOperationModel's class to
 * ModelJsonAdapter.
 */
class ActOperationModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActOperationModel>(moshi, ActOperationModel::class.java)
