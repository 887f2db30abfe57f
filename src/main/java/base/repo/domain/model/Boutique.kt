package base.repo.domain.model

/**
 * A card of the boutique list: a topic, its cover and the cover's size, which the card keeps as
 * its aspect ratio.
 */
data class Boutique(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val intro: String,
    @JvmField val readCount: Int,
    @JvmField val cover: String,
    @JvmField val width: Int,
    @JvmField val height: Int
)
