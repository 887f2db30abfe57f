/*
 * Decodes what a share token resolves to: the token, a uid, an avatar and avatar frame, an isSuper
 * flag, one registration item for each platform, and a url.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The two platform items come from separate keys and are kept as opaque strings. A uid of 0 also
 * means the key was missing, because 0 is its default.
 */
@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(
    @Json(name = "token") val token: String = "",
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "avatar_frame") val avatarFrame: String = "",
    @Json(name = "is_super") val isSuper: Boolean = false,
    @Json(name = "android_reg_item") val androidRegItem: String = "",
    @Json(name = "ios_reg_item") val iosRegItem: String = "",
    @Json(name = "url") val url: String = ""
)

class ShareTokenInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShareTokenInfoModel>(moshi, ShareTokenInfoModel::class.java)
