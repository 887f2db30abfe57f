/*
 * Pairs a position index and the last book id with an optional Recommend payload.
 */
package app.model

data class PersonalizedItem(
    val index: Int,
    val lastBookId: String,
    val data: Recommend?
)
