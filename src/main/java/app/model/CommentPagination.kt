/*
 * Holds one page of T items with totals, optional next-page markers and an optional single extra
 * T.
 */
package app.model

data class CommentPagination<T>(
        val data: List<T>,
        val total: Int,
        val next: Int?,
        val allTotal: Int?,
        val nextToken: String?,
        val commentInfo: T?
)
