package app.model

/**
 * A reading preference the user picked: the item and the group it belongs to.
 */
data class PreferItem(
    val id: Int,
    val pid: Int
)
