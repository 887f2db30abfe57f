/*
 * Splits a user's balance into three Int counts, coin, premium and bonus, tagged with the user id;
 * each is 0 when the reply omits it.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "bonus") val bonus: Int = 0,
    @Json(name = "user_id") val userId: Int = 0
)

class BalanceModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BalanceModel>(moshi, BalanceModel::class.java)
