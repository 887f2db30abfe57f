package app.model

/**
 * A shortcut of the store's navigation row: title, icon, the link it opens and its section.
 */
data class NavigationItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val url: String,
    @JvmField val type: Int,
    @JvmField val color: String,
    @JvmField val section: Int = 0
) {
    @JvmField val uri: String = url
    @JvmField val path: String = url
}
