package listener

/**
 * Told when a banner row shows or hides: the banner type, its id, its position and whether it is
 * now visible.
 */
typealias BannerVisibleListener = (type: String, id: String, position: String, visible: Boolean) -> Unit
