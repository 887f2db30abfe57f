package entity

data class DialogEventList(
    @JvmField val title: String,
    @JvmField val events: List<DialogEvent>
)
