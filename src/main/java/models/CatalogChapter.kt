package models

/**
 * A chapter of a book's catalog: its id and whether it is paid (vip != 0).
 */
data class CatalogChapter(
    val id: Int,
    val vip: Int
)
