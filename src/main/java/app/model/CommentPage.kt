package app.model

import com.elritix.data.network.model.PaginationModel

/**
 * One page of a paged list (comments, search results, history...). [nextPage] is the offset of
 * the next page, or -1 when this is the last one; [nextId] is the server's cursor for the next
 * page when it pages by id instead, null when it sends none.
 */
class CommentPage<out T>(
    val items: List<T>,
    val total: Int,
    val nextPage: Int,
    val nextId: Int?
) {
    val totalPages: Int get() = if (items.isEmpty()) 0 else (total + items.size - 1) / items.size

    companion object {
        /** Builds the page from the server's pagination envelope; items are mapped by [items]. */
        @JvmStatic
        fun <M, T> of(page: PaginationModel<M>, items: () -> List<T>): CommentPage<T> {
            return CommentPage(
                items(),
                page.total,
                page.next ?: -1,
                page.nextToken?.toIntOrNull()
            )
        }
    }
}
