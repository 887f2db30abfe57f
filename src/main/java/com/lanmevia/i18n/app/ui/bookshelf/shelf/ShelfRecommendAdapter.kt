/*
 * Shows recommended books as a name and a cross-faded cover. Item ids are the book id, or 0 when
 * the item or id is missing.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R

import app.model.BookInfo

class ShelfRecommendAdapter :
    BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.item_shelf_recommend) {
    var itemClickListener: ((View, Int, BookInfo) -> Unit)? = null

    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0L

    override fun convert(holder: BaseViewHolder, item: BookInfo) {
        holder.setText(R.id.book_item_name, item.name)
        val cover = holder.getView<ImageView>(R.id.book_item_cover)
        Glide
            .with(mContext)
            .load(item.image?.vert ?: "")
            .apply(
                AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        // itemClickListener is invoked on every bind, not on a tap, with the cover view, the
        // holder's layout position and the book.
        itemClickListener?.invoke(cover, holder.layoutPosition, item)
    }
}
