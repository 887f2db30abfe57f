/*
 * Carries the cover image URL of a PremiumBook, which may have none.
 */
package entity

data class BookCover(
    @JvmField val url: String
)
