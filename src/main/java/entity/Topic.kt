/*
 * A topic of a store section: title, image, link, description and tag.
 */
package entity

data class Topic(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val image: String,
    @JvmField val link: String,
    @JvmField val desc: String,
    @JvmField val tag: String
)
