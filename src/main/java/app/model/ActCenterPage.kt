package app.model

/**
 * One page of the event centre: its events and the token that asks for the next page.
 */
data class ActCenterPage(
    @JvmField val list: List<ActCenterItem>,
    @JvmField val offset: Int
)
