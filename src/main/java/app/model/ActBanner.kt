package app.model

/**
 * The operations (event banners) of a screen and how many the server has.
 */
data class ActBanner(
    @JvmField val operations: List<com.elritix.domain.model.ActOperation>,
    @JvmField val total: Int
) {
    val items: List<com.elritix.domain.model.ActOperation> get() = operations
}
