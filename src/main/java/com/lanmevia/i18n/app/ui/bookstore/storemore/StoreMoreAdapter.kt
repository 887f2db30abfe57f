/*
 * Binds recommended books into item_store_more_book rows for MoreFragment's list and reports each
 * bound cover through itemClickListener. Items are held as Any and cast to BookInfo in convert, so
 * only BookInfo may be added. getItemId turns bookId into a Long, which backs the stable ids that
 * the fragment turns on.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo

class StoreMoreAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_store_more_book, arrayListOf()) {
    var itemClickListener: ((View, position: Int, info: BookInfo) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: Any?) {
        val data = item as BookInfo
        holder.itemView.apply {
            val context = context
            // The status is the finished label for status 2, or the publishing label otherwise,
            // followed by a bullet.
            holder.setText(
                R.id.store_item_book_status,
                context.getString(if (data.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness) +
                    "•"
            )
                .setText(
                    R.id.store_item_book_words,
                    context.getString(R.string.detail_word_count).format(CommonUtils.formatCount(data.wordCount))
                )
                .setText(R.id.store_item_book_desc, data.intro.trim())
                .setText(R.id.store_item_book_name, data.name)
            holder.getView<ImageView>(R.id.store_item_book_cover).let {
                Glide.with(context)
                    .load(data.cover?.vert)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(it)
                // Runs on every bind, including rebinds of recycled rows, with the cover view and
                // the row's layout position at that moment; nothing here listens for clicks.
                itemClickListener?.invoke(it, holder.layoutPosition, data)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // A null item or bookId gives 0, so all such rows share one id.
        val item = getItem(position) as BookInfo?
        return item?.bookId?.toLong() ?: 0
    }
}
