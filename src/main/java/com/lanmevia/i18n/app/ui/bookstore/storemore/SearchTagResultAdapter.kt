/*
 * Binds book search results for a tag into item_search_tag_list rows: status label, formatted word
 * count, name, trimmed intro, and a vertical cover loaded by Glide with a cross-fade. Items are
 * held as Any and cast to BookItem, so only BookItem may be added. getItemId returns bookId, or 0
 * when the item or its id is null.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import search.BookItem

class SearchTagResultAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_tag_list, arrayListOf()) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        val data = item as BookItem
        holder.setText(
            R.id.store_item_book_status,
            if (data.status == 2) {
                mContext.getString(R.string.book_finished_briefness)
            } else {
                mContext.getString(R.string.book_publishing_briefness)
            }
        )
            .setText(
                R.id.store_item_book_words,
                mContext.getString(R.string.detail_word_count).format(CommonUtils.formatCount(data.wordCount))
            )
            .setText(R.id.store_item_book_name, data.name)
            .setText(R.id.store_item_book_desc, data.intro.trim())
        // Unlike StoreMoreAdapter, a failed load shows default_cover rather than the placeholder.
        holder.getView<ImageView>(R.id.store_item_book_cover).let {
            Glide.with(it.context)
                .load(data.cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it)
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position) as BookItem?
        return item?.bookId ?: 0
    }
}
