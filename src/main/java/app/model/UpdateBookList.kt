package app.model

/** One page of a channel's recently updated books, with the title the page's header shows. */
data class UpdateBookList(
    val title: String,
    val books: List<BookInfo>
)
