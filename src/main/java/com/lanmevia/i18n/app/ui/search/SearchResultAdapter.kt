/*
 * Binds BookItem search results into rows: the cover through Glide with placeholder and error
 * images, then the title, description, formatted word count and a status label.
 */
package com.lanmevia.i18n.app.ui.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import search.BookItem

class SearchResultAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_result, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be BookItem; any other type throws here.
        val bookItem = item as BookItem

        bookItem.let {
            val context = helper.itemView.context
            val imgCover = helper.getView<ImageView>(R.id.item_search_result_cover)
            com.bumptech.glide.Glide.with(context)
                .load(it.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgCover)

            helper.setText(R.id.item_search_result_title, it.name)
                .setText(R.id.item_search_result_desc, it.desc)
                .setText(
                    R.id.item_search_book_words,
                    mContext.getString(R.string.detail_word_count)
                        .format(CommonUtils.formatCount(it.wordCount))
                )
                .setText(
                    R.id.item_search_result_status,
                    "•" + context.getString(
                        if (it.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness
                    )
                )
        }
    }
}
