/*
 * A category of a store section: name, image and section id.
 */
package entity

data class StoreCategory(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val image: String,
    @JvmField val sectionId: Int
)
