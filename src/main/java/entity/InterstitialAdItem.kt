package entity

/** A reading position kept for a user (table PopupActEntity); [id] is given on insert. */
data class InterstitialAdItem(
    val id: Int?,
    val uid: Int,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int
)
