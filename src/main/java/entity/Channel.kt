/*
 * A channel a store section lists: name, id, icon and link.
 */
package entity

data class Channel(
    @JvmField val name: String,
    @JvmField val id: Int,
    @JvmField val icon: String,
    @JvmField val link: String
)
