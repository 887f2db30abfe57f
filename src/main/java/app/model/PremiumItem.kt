package app.model

/**
 * One entry of the premium (gems) log: the amount granted, what is left of it, when it was
 * granted and when it runs out (seconds), and the link that explains it.
 */
data class PremiumItem(
    @JvmField val id: Int,
    @JvmField val num: Int,
    @JvmField val remaining: Int,
    @JvmField val createTime: Long,
    @JvmField val endTime: Long,
    @JvmField val title: String,
    @JvmField val type: Int,
    @JvmField val desc: String,
    @JvmField val reason: String,
    @JvmField val status: Int,
    @JvmField val jumpUrl: String
) {
    val buttonText: String get() = reason
}
