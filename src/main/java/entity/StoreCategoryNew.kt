/*
 * A store category that has a link where StoreCategory has sectionId.
 */
package entity

data class StoreCategoryNew(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val image: String,
    @JvmField val link: String
)
