package app.ads

/**
 * lastShowTime is the only mutable field; changing it alters equals and hashCode.
 */
data class AdsConfigEntity(
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int, //展示广告的次数
    val interval: Int, //广告之间的间隔时间
    var lastShowTime: Long, //广告最后展示的时间
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int, //同一广告位下一轮广告的展示间隔时间
    val loopUnit: String, //循环播放的时间单位
    val loopNum: Int, //循环播放间隔的时间数量
) {
    /** The ad unit id, as the mappers read it. */
    val adId: String get() = id
}
