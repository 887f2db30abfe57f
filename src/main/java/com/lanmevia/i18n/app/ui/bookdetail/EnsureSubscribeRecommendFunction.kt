/*
 * Turns a recommendation block into list rows and appends them to the detail screen's adapter: a
 * title row followed by one item per book. Each item carries the block id in commentCount.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.model.SearchRecommendInfo

internal class EnsureSubscribeRecommendFunction(private val activity: BookDetailActivity) : (SearchRecommendInfo) -> Unit {
    override fun invoke(recommend: SearchRecommendInfo) {
        val items = recommend.books.map { book ->
            BookDetailCommentItem().apply {
                commentCount = recommend.id
                comment = book
            }
        }
        // An empty block adds nothing, not even its title.
        if (recommend.books.isNotEmpty()) {
            val list = mutableListOf<MultiItemEntity>(BookDetailTitleItem(recommend.title))
            list.addAll(items)
            activity.adapter.addData(list)
        }
    }
}
