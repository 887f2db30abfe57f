package model

/** An event the recommend dialog lists: its id, name, description and cover image. */
data class EventInfo(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val desc: String,
    @JvmField val coverUrl: String
)
