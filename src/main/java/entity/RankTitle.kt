/*
 * A ranking entry a store section lists: id, name and link.
 */
package entity

data class RankTitle(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val link: String
)
