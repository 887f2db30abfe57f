package domain

import app.model.BookDetail

/** A shelf book with the time its latest chapter came out (seconds), for the shelf sorted by updates. */
data class ExtendBookUpdate(
    val extendBook: BookDetail,
    val modifyAt: Long
)
