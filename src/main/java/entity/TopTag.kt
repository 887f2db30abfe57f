/*
 * One of a store section's top tags: its name and link.
 */
package entity

data class TopTag(
    @JvmField val name: String,
    @JvmField val link: String
)
