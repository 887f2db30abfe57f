package app.audio

/**
 * 推荐音频列表
 */
data class AudioRecommendList(
    val list: java.util.ArrayList<*>,
    val posId: Int,
)
