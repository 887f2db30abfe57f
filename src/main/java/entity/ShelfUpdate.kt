package entity

/** A change of a user's shelf to sync (table download): when, which book, and whether it is on top. */
data class ShelfUpdate(
    val time: Int,
    val bookId: Int,
    val uid: Int,
    val top: Boolean
)
