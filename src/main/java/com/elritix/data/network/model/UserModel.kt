/*
 * Decodes a user record: identity and contact fields, VIP and level values, coin and premium
 * values, boolean flags and several Long timestamps.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Several similar fields read separate keys and are not reconciled here: registerTime and regTime,
 * vipExpireTime and vipExpiredTime, id and uid, premium and dedicatedPremium. For example,
 * {"vip_expire_time": 100} leaves vipExpiredTime at 0. Every field has a default, so an empty
 * object yields id 0, empty strings and false flags.
 */
@JsonClass(generateAdapter = true)
data class UserModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "nick") val nick: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "vip_state") val vipState: Int = 0,
    @Json(name = "account_type") val accountType: Int = 0,
    @Json(name = "register_time") val registerTime: Long = 0L,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "last_login_time") val lastLoginTime: Long = 0L,
    @Json(name = "vip_expire_time") val vipExpireTime: Long = 0L,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "level") val level: Int = 0,
    @Json(name = "is_new") val isNew: Boolean = false,
    @Json(name = "is_bind_mobile") val isBindMobile: Boolean = false,
    @Json(name = "sign_days") val signDays: Int = 0,
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "email_verify") val emailVerify: Boolean = false,
    @Json(name = "reg_time") val regTime: Long = 0L,
    @Json(name = "vip_time") val vipTime: Long = 0L,
    @Json(name = "vip_expired_time") val vipExpiredTime: Long = 0L,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "checked_in") val checkedIn: Boolean = false,
    @Json(name = "follow_author_number") val followAuthorNumber: Int = 0,
    @Json(name = "user_identity") val userIdentity: Int = 0,
    @Json(name = "user_type") val userType: Int = 0
)

/**
 * Binds ModelJsonAdapter to UserModel with the Moshi instance it receives.
 */
class UserModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserModel>(moshi, UserModel::class.java)
