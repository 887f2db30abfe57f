/*
 * Removes a book the user dislikes from the shelf, acting on the adapter row at the fixed
 * position. A row marked as a recommendation is marked unliked, reported to analytics with its
 * book and group ids, and removed from both the view model's items and the adapter. When that
 * empties the adapter, an empty list goes through updateBooks. Any other row is passed to the view
 * model's dislike.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import com.telrezo.app.analytics.SensorsAnalytics

import app.model.BookDetail

import org.json.JSONObject

/**
 * 不喜欢了，从书架中删除当前的推荐
 */
internal class DislikeRecommend(
    private val bookshelfFragment: ShelfFragment,
    private val position: Int
) : (BookDetail) -> Unit {
    override fun invoke(value: BookDetail) {
        // The position must still index the row this callback was made for, since it is read
        // against the current adapter data at call time.
        val data = bookshelfFragment.adapter.data
        val isRecommend = data[position].isRecommend
        if (isRecommend) {
            val viewModel = bookshelfFragment.viewModel

            val bookBean = value.book.id
            // Recommended items are marked by book id, like shelf books in the other branch.
            viewModel.markUnlike(bookBean)

            val bookId = value.book.id.toString()
            val groupId = value.extension.groupId.toString()
            val json = JSONObject()
            json.put("book_id", bookId)
            json.put("group_id", groupId)
            SensorsAnalytics.track("in_library_recommend_dislike", json)

            // This has to run before adapter.remove, because the lookup reads the row at position
            // before the removal shifts the later rows down.
            bookshelfFragment.viewModel.items.remove(bookshelfFragment.adapter.data[position])
            bookshelfFragment.adapter.remove(position)
            // With an empty adapter, updateBooks only adds the empty list, shows content, and asks
            // for recommendations if none are loaded.
            if (bookshelfFragment.adapter.data.isEmpty()) {
                bookshelfFragment.updateBooks(emptyList())
            }
        } else {
            bookshelfFragment.viewModel.dislike(value.book.id)
        }
    }
}
