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
    @JvmField val link: String
)
