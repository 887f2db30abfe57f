/*
 * Carries the parameters for a WeChat Pay request: app, partner and prepay ids, a package value, a
 * nonce, a timestamp and a signature.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Each field defaults to 0 or an empty string, so a response missing a key still yields an object
 * with that parameter blank.
 */
@JsonClass(generateAdapter = true)
data class WechatPayModel(
    @Json(name = "app_id") val appId: Int = 0,
    @Json(name = "partner_id") val partnerId: Int = 0,
    @Json(name = "prepay_id") val prepayId: Int = 0,
    @Json(name = "package_value") val packageValue: String = "",
    @Json(name = "nonce_str") val nonceStr: String = "",
    @Json(name = "timestamp") val timestamp: String = "",
    @Json(name = "sign") val sign: String = ""
)

class WechatPayModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WechatPayModel>(moshi, WechatPayModel::class.java)
