package app.model

/**
 * The configuration of one ad placement (page) as the app uses it: ad unit, platform, the page and
 * its title, the reward, how many times and how often it may show, when it last showed, and the
 * loop settings of the placement.
 */
data class AdsConfig(
    @JvmField val adId: String,
    @JvmField val platform: String,
    @JvmField val page: String,
    @JvmField val pageTitle: String,
    @JvmField val desc: String,
    @JvmField val reward: Int,
    @JvmField val showNum: Int,
    @JvmField val interval: Int,
    @JvmField var lastShowTime: Long,
    @JvmField val totalNum: Int,
    @JvmField val versionId: Int,
    @JvmField val pageId: Int,
    @JvmField val advertisType: Int = 0,
    @JvmField val nextAdIntervalTime: Int = 0,
    @JvmField val loopUnit: String = "",
    @JvmField val loopNum: Int = 0
)
