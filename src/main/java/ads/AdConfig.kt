package ads

/**
 * One ad placement as configured by the server for a page: which unit id (id) shows there, how
 * many times (showNum) and how often (interval seconds since lastShowTime), and the reward it
 * grants. advertisType 2 marks a rewarded placement.
 */
data class AdConfig(
    val id: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int,
)
