package com.elritix.data.search

import app.model.SearchBook
import app.network.mapper.toImage
import com.elritix.data.network.model.SearchBookModel
import search.BookItem

// The search results as the search screens list them.

internal fun SearchBookModel.toSearchBook(): SearchBook = SearchBook(
    bookId, sectionId, name, authorName, label, tags, intro, evaluation, wordCount, status, className, subclassName,
    cover?.toImage(), score, ""
)

internal fun SearchBookModel.toBookItem(): BookItem =
    BookItem(bookId.toLong(), name, intro, wordCount, status, cover?.toImage())

/** A book of another author: its id, name, cover and intro. */
data class AuthorOtherBook(
    val bookId: Int,
    val bookName: String,
    val bookCover: String,
    val bookIntro: String
)
