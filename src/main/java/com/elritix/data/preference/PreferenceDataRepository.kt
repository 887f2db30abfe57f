/*
 * Keeps a user's preference settings (channel, system notification, level) in step between a
 * remote PreferenceApi and a JSON string kept in the ChapterApi.getInstance() string store under
 * "preference_settings_<userId>". loadPreferenceSettings parses that string, and
 * cachePreferenceSetting merges non-null fields into it and writes it back. savePreferenceSetting
 * posts to the server and caches the same fields on success. getPreferenceSetting fetches the
 * server config, fills blank fields, saves, then caches and maps the final values.
 */
package com.elritix.data.preference

import com.elritix.common.transform.ExceptionTransform
import app.user.ApiHolder
import app.user.PreferenceApi
import app.network.mapper.toMessageResult
import com.elritix.data.preference.cache.PreferenceCacheHolder
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PreferenceSettingsModelJsonAdapter
import datastore.DataStore
import app.model.MessageResult
import io.reactivex.Single
import y6.ChapterApi
import persistence.LocalPreferenceStore
import preference.PreferenceSettings
import app.network.mapper.DataMapper

class PreferenceDataRepository(
    val store: DataStore
) {

    fun loadPreferenceSettings(userId: String): PreferenceSettings? {
        val key = "preference_settings_$userId"
        val json = ChapterApi.getInstance().getString(key).orEmpty()
        val adapter = PreferenceSettingsModelJsonAdapter(
            ((store.local as LocalPreferenceStore).cache as PreferenceCacheHolder).moshi.value
        )
        // An empty stored string and JSON that parses to null both fall back to a default model;
        // otherwise the string is parsed a second time for the value.
        val model = if (json.isEmpty()) {
            PreferenceSettingsModel()
        } else if (adapter.fromJson(json) == null) {
            PreferenceSettingsModel()
        } else {
            adapter.fromJson(json)
        }
        return model?.let { DataMapper.toPreferenceSettings(it) }
    }

    fun getPreferenceSetting(userId: String, systemNotification: String): Single<PreferenceSettings> =
        ((store.remote as ApiHolder).target as PreferenceApi).getConfigPrefer()
            .flatMap { data ->
                val cacheData = loadPreferenceSettings("0")
                // A blank field is filled before saving: channel from the "0" record, level with
                // "1"; e.g. server channel "" and "0" channel "a,b" save channel "a,b", level "1".
                if (data.channel.isEmpty() || data.level.isEmpty()) {
                    val channelList = data.channel.ifEmpty { cacheData?.channel.orEmpty() }
                    val level = data.level.ifEmpty { "1" }
                    // A failed save is replaced by an empty MessageResult, so the fetched data
                    // still flows on and is cached by the doOnSuccess below.
                    savePreferenceSetting(channelList, systemNotification, level, userId)
                        .onErrorReturnItem(MessageResult(0, "", "", 0))
                        .map {
                            // Recomputes the same fill values as channelList and level above.
                            val dChannelList = data.channel.ifEmpty { cacheData?.channel.orEmpty() }
                            val dLevel = data.level.ifEmpty { "1" }
                            data.copy(
                                channel = dChannelList,
                                systemNotification = systemNotification,
                                level = dLevel
                            )
                        }
                } else {
                    // Seeds the shared "0" record with the server channel only when that record
                    // exists and its channel is empty.
                    if (cacheData?.channel?.isEmpty() == true) {
                        cachePreferenceSetting(data.channel, null, null, "0")
                    }

                    // Only the notification value is sent here; channel and level go as null.
                    savePreferenceSetting(null, systemNotification, null, userId)
                        .onErrorReturnItem(MessageResult(0, "", "", 0))
                        .map {
                            data.copy(
                                systemNotification = systemNotification
                            )
                        }
                }
            }
            .doOnSuccess {
                // Writes all three final values for userId, after any caching the save itself did.
                cachePreferenceSetting(it.channel, it.systemNotification, it.level, userId)
            }
            .map { DataMapper.toPreferenceSettings(it) }
            .compose(ExceptionTransform())

    fun cachePreferenceSetting(
        channelList: String?,
        systemNotification: String?,
        level: String?,
        userId: String
    ) {
        // Starts from the stored record so fields passed as null keep their current values.
        val cacheData = loadPreferenceSettings(userId)
        if (null != channelList) {
            cacheData?.channel = channelList
        }
        if (null != systemNotification) {
            cacheData?.systemNotification = systemNotification
        }
        if (null != level) {
            cacheData?.level = level
        }
        val json = PreferenceSettingsModelJsonAdapter(
            ((store.local as LocalPreferenceStore).cache as PreferenceCacheHolder).moshi.value
        ).toJson(
            cacheData?.let {
                // alreadySync is carried over from the stored record unchanged.
                PreferenceSettingsModel(
                    it.channel, it.systemNotification, it.level, it.alreadySync
                )
            })
        val key = "preference_settings_$userId"
        ChapterApi.getInstance().putString(key, json)

    }

    fun savePreferenceSetting(
        channelList: String?,
        systemNotification: String,
        level: String?,
        userId: String
    ): Single<MessageResult> =
        ((store.remote as ApiHolder).target as PreferenceApi).configPreferSave(channelList, systemNotification, level)
            .doOnSuccess {
                // Caching happens only on success; a null channelList or level leaves that stored
                // field as it was.
                cachePreferenceSetting(channelList, systemNotification, level, userId)
            }
            .map { it.toMessageResult() }
            .compose(ExceptionTransform())
}
