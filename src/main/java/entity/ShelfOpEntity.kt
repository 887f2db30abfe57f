package entity

/**
 * A shelf change not yet sent to the cloud shelf (table shelf_op): [op] 0 added [bookId] to [uid]'s
 * shelf, 1 took it off. [id] is null until the row is stored.
 */
data class ShelfOpEntity(
    val id: Long?,
    val bookId: Int,
    val uid: Int,
    val op: Int
)
