/*
 * Immutable record of a user's identity and levels, which Java reads as plain fields.
 */
package entity

data class Author(
    @JvmField val userId: Int,
    @JvmField val avatar: String,
    @JvmField val level: Int,
    @JvmField val vipLevel: Int,
    @JvmField val name: String
)
