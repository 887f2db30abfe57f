package com.elritix.data.preference.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The user's preference settings as the server keeps them: the chosen channel (the gender section),
 * whether system notifications are on, the update-notification level and whether they were synced.
 */
@JsonClass(generateAdapter = true)
data class PreferenceSettingsModel(
    @Json(name = "user_gender") val channel: String = "",
    @Json(name = "is_system_notify") val systemNotification: String = "",
    @Json(name = "is_update_notify") val level: String = "",
    @Json(name = "already_sync") val extra: Boolean = false
) {
    // The same settings under the names the settings mapper reads.
    val maleSection: String
        get() = channel

    val followUpdate: String
        get() = level

    val alreadySync: Boolean
        get() = extra
}

class PreferenceSettingsModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<PreferenceSettingsModel>(moshi, PreferenceSettingsModel::class.java)
