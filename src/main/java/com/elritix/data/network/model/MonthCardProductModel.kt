/*
 * Holds two separate arrays, monthly_cards as MonthlyCardItemModel and card_list as
 * MonthCardListItemModel; each is an empty list when its key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MonthCardProductModel(
    @Json(name = "monthly_cards") val monthlyCards: List<MonthlyCardItemModel> = emptyList(),
    @Json(name = "card_list") val cardList: List<MonthCardListItemModel> = emptyList()
)

class MonthCardProductModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MonthCardProductModel>(moshi, MonthCardProductModel::class.java)
