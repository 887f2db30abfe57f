package entity

data class DialogEvent(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val status: Int,
    @JvmField val icon: String,
    @JvmField val type: Int,
    @JvmField val link: String,
    /** How many days the event's reward lasts (the recharge success dialog shows it). */
    @JvmField val days: Int = 0
) {
    /* The names the recharge success dialog reads these values under. */
    val imageUrl: String get() = icon
    val description: String get() = desc
}
