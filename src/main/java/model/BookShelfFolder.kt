package model

/**
 * A folder of the shelf: its name (also its id), its place in the shelf order, and whether it is
 * the default folder books go to (top 2).
 */
data class BookShelfFolder(
    val name: String,
    val order: Float,
    val top: Int,
    val createTime: Long
)
