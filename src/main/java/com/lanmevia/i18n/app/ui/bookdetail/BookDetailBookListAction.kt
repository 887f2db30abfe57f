/*
 * Appends book-topic entries to the detail page's adapter. Each topic becomes a
 * BookDetailChapterItem and, when any exist, an expanded title item with a "more" subtitle is
 * placed before them in a single addData call.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.model.BookTopic
import com.lanmevia.i18n.app.R

internal class BookDetailBookListAction(private val activity: BookDetailActivity) :
    (List<BookTopic>) -> Unit {

    override fun invoke(topics: List<BookTopic>) {
        activity.run {
            val data = topics.map { chapter ->
                BookDetailChapterItem().also { it.chapter = chapter }
            }
            // An empty topic list adds nothing, not even the header.
            if (data.isNotEmpty()) {
                // 追加 section
                val head = getString(R.string.book_topic_detail_title)
                val more = getString(R.string.book_topic_detail_more)
                val section = BookDetailTitleItem().also {
                    it.title = head
                    it.subtitle = more
                    it.expanded = true
                }
                val res = mutableListOf<MultiItemEntity>()
                res.add(section)
                res.addAll(data)
                // addData adds these items after the ones the adapter already holds rather than
                // replacing them.
                adapter.addData(res)
            }
        }
    }
}
