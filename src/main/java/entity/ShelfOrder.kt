package entity

/** The position [order] of book [bookId] on user [uid]'s shelf; [id] is given on insert. */
data class ShelfOrder(
    val id: Int?,
    val bookId: Int,
    val uid: Int,
    val order: Int
)
