/*
 * Decodes the list of placements under the data key; a missing key gives an empty list. Each entry
 * becomes an AdConfig through AdsConfigModel.mapData.
 */
package group.deny.ad.core.network

import ads.AdConfig
import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The placements of every page, as ads.list_new and ads.unlogin_list_new send them.
 */
@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "data") val data: List<AdsConfigModel> = emptyList(),
) {
    /**
     * Keeps the server's order, and an empty list maps to an empty list.
     */
    fun mapData(): List<AdConfig> = data.map { it.mapData() }
}

class AdsConfigsModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<AdsConfigsModel>(moshi, AdsConfigsModel::class.java)
