/*
 * Decodes the H5 popup configuration: settings shared by all popups, plus a list of per-page
 * entries under page_config. Every key has a default, so a missing one reads as empty, false or 0.
 * mapData turns the whole tree into H5ResourceConfig, and each page entry into H5PageConfig.
 */
package group.deny.ad.core.network

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import yh.H5PageConfig
import yh.H5ResourceConfig

/**
 * One H5 popup page as the server sends it.
 */
@JsonClass(generateAdapter = true)
data class H5PageConfigModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "link") val link: String = "",
    @Json(name = "start_delay") val startDelay: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "min_delay") val minDelay: Int = 0,
    @Json(name = "max_delay") val maxDelay: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "flag") val flag: Int = 0,
    @Json(name = "rules") val rules: String = "",
)

/**
 * The H5 popup settings and pages.
 */
@JsonClass(generateAdapter = true)
data class H5ConfigModel(
    @Json(name = "md5") val md5: String = "",
    @Json(name = "interval_time") val intervalTime: Int = 0,
    @Json(name = "cycle_time") val cycleTime: Int = 0,
    @Json(name = "block_image") val blockImage: Boolean = false,
    @Json(name = "page_config") val pageConfig: List<H5PageConfigModel> = emptyList(),
) {
    /**
     * Arguments go by position, so their order must match the H5ResourceConfig constructor. An
     * empty page_config gives an empty page list.
     */
    fun mapData(): H5ResourceConfig = H5ResourceConfig(
        md5, intervalTime, cycleTime, blockImage,
        pageConfig.map {
            // Copies all nine page fields in the order they are declared.
            H5PageConfig(it.id, it.link, it.startDelay, it.showNum, it.minDelay, it.maxDelay, it.type, it.flag, it.rules)
        }
    )
}

/**
 * The page model has its own adapter, next to the outer config's adapter.
 */
class H5PageConfigModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<H5PageConfigModel>(moshi, H5PageConfigModel::class.java)

class H5ConfigModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<H5ConfigModel>(moshi, H5ConfigModel::class.java)
