package app.model

/**
 * Theme book list details
 *
 * @property coverList Block Office Cover Set
 * @property bookListInfo Theme Book List
 */
data class  LibraryListDetail (
        val bookListInfo: BookListInfo,
        val coverList: List<Any>
)
