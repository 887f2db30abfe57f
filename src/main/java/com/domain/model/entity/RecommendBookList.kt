package com.domain.model.entity

import search.BookItem

/**
 * A titled list of recommended books and its position among the recommendations.
 */
data class RecommendBookList(
    val title: String,
    val position: Int,
    val books: List<BookItem>
)
