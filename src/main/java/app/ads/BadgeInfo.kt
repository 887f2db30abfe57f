package app.ads

/**
 * The embedded cover of a book row: the vertical and the horizontal image url, stored in the
 * columns vert and horz. Either side may be missing.
 */
data class BadgeInfo(
    @JvmField val vert: String?,
    @JvmField val horz: String?
)
