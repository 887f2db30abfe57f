package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** One sign-in bound to the account (user.snsdetail): its platform key and the user name there. */
@JsonClass(generateAdapter = true)
data class SnsAccountModel(
    @Json(name = "platform") val platform: String = "",
    @Json(name = "username") val username: String = ""
) {
    /** The platform key, under the name the unbind checks compare. */
    val sns: String get() = platform
}

class SnsAccountModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SnsAccountModel>(moshi, SnsAccountModel::class.java)
