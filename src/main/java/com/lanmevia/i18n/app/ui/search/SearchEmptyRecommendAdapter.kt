/*
 * Binds BookInfo items into search result rows. Each row shows the vertical cover loaded through
 * Glide with placeholder and error images, the title, description, formatted word count and a
 * status label. Each bind also builds an ItemSensorData from the book id, searchPosition, the
 * row's adapter position and trace id. That data then goes to the two optional listeners.
 */
package com.lanmevia.i18n.app.ui.search

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import app.model.BookInfo
import com.evbetor.app.util.CommonUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<BookInfo, BaseViewHolder>(
        R.layout.item_search_result, arrayListOf()
    ) {
    var coverClickListener: ((view: View, data: ItemSensorData) -> Unit)? = null
    var itemClickListener: ((view: View, data: ItemSensorData) -> Unit)? = null
    /**
     * Copied as a string into every row's ItemSensorData; it stays 0 unless set from outside.
     */
    var searchPosition = 0

    /**
     * Uses the book id as the stable id, or 0 when the item or its id is missing.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0

    override fun convert(helper: BaseViewHolder, item: BookInfo) {
        val context = helper.itemView.context
        val coverView = helper.getView<ImageView>(R.id.item_search_result_cover)
        // A book without a vertical cover passes an empty string to Glide rather than null.
        val cover = item.cover?.vert ?: ""
        com.bumptech.glide.Glide.with(context)
            .load(cover)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView)
        helper.setText(R.id.item_search_result_title, item.title)
            .setText(R.id.item_search_result_desc, item.description)
            .setText(
                R.id.item_search_book_words, String.format(
                    mContext.getString(R.string.detail_word_count),
                    CommonUtils.formatCount(item.wordCount)
                )
            )
            .setText(
                R.id.item_search_result_status, context.getString(
                    if (item.status == 1) R.string.book_publishing_briefness else R.string.book_finished_briefness
                )
            )
        val data = ItemSensorData(
            item.id.toString(),
            searchPosition.toString(),
            helper.bindingAdapterPosition,
            helper.bindingAdapterPosition,
            0,
            item.traceId
        )
        // Both listeners run on every bind, not on a tap, getting the cover or whole row view with
        // the same data; a null listener is skipped.
        coverClickListener?.invoke(coverView, data)
        itemClickListener?.invoke(helper.itemView, data)
    }
}
