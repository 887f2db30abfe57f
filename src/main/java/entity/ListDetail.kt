package entity

/**
 * A user's book list with its owner and its books.
 */
data class ListDetail(
    @JvmField val extendInfo: app.model.ExtendInfo,
    @JvmField val userInfo: app.model.UserInfo,
    @JvmField val listInfo: app.model.BookListInfo,
    @JvmField val books: List<com.elritix.domain.model.SelectBook>
)
