package entity

data class DialogEventList(
    @JvmField val title: String,
    @JvmField val events: List<DialogEvent>
) {
    /** The events, under the name the recharge success dialog reads them by. */
    val items: List<DialogEvent> get() = events
}
