/*
 * Moshi models of the user-action dialog payload: UserActionDialogDataModel maps each pop position
 * key to a UserActionPopModel, which maps action ids to UserActionPopActionDetailModel entries.
 * Those entries carry the texts, image, start, end and update times as Longs, loop settings,
 * button areas as float lists and books as BookModel lists. Every field has a default, so an
 * absent key takes 0, false, an empty string or an empty collection.
 */
package com.elritix.data.useraction.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.elritix.data.network.model.BookModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** The user-action dialogs: until when they hold, and each pop position's dialogs. */
@JsonClass(generateAdapter = true)
data class UserActionDialogDataModel(
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "pops") val pops: Map<String, UserActionPopModel> = emptyMap()
)

/** The dialogs of one pop position, by action id; [runtime] says whether they show at run time. */
@JsonClass(generateAdapter = true)
data class UserActionPopModel(
    @Json(name = "runtime") val runtime: Boolean = false,
    @Json(name = "actions") val actions: MutableMap<String, UserActionPopActionDetailModel> = mutableMapOf()
) {
    /**
     * Same value as runtime, under a second name for callers.
     */
    val runTime: Boolean
        get() = runtime
}

/** One dialog: its texts and image, when and how often it shows, its buttons' areas and books. */
@JsonClass(generateAdapter = true)
data class UserActionPopActionDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "image") val image: String = "",
    @Json(name = "popup_weight") val popupWeight: Int = 0,
    @Json(name = "is_loop") val isLoop: Int = 0,
    @Json(name = "loop_time") val loopTime: Int = 0,
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "cancel_rect") val cancelRect: List<Float> = emptyList(),
    @Json(name = "confirm_rect") val confirmRect: List<Float> = emptyList(),
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "pop_position") val popPosition: String = "",
    @Json(name = "action_condition") val actionCondition: String = "",
    @Json(name = "action_condition_num") val actionConditionNum: String = "",
    @Json(name = "event_id") val eventId: String = "",
    @Json(name = "group_id") val groupId: String = ""
)

/**
 * Adapter for decoding the whole dialog payload, from its expire time down to every pop position
 * and its dialogs.
 */
class UserActionDialogDataModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<UserActionDialogDataModel>(moshi, UserActionDialogDataModel::class.java)

/**
 * Adapter for one dialog entry on its own, apart from the payload that nests it.
 */
class UserActionPopActionDetailModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<UserActionPopActionDetailModel>(moshi, UserActionPopActionDetailModel::class.java)
