/*
 * Binds RankingBook items to the item_ranking_book row. Category, formatted word count, trimmed
 * description and name are set as text, and the cover is loaded with placeholder and error
 * drawables and a cross-fade. getItemId returns the book's id as the row id, falling back to 0
 * when the lookup yields null.
 */
package com.evbetor.app.ui.ranking

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.image.DensityUtils
import com.evbetor.app.text.WordCountFormatter
import com.elritix.domain.model.RankingBook
import com.lanmevia.i18n.app.R

class RankingListAdapter : BaseQuickAdapter<RankingBook, BaseViewHolder>(R.layout.item_ranking_book) {

    override fun convert(holder: BaseViewHolder, item: RankingBook) {
        holder.setText(R.id.ranking_item_book_category, item.category)
                .setText(R.id.ranking_item_book_words,
                        String.format(mContext.getString(R.string.detail_word_count), WordCountFormatter.format(item.wordCount)))
                .setText(R.id.ranking_item_book_desc, item.desc.trim())
                .setText(R.id.ranking_item_book_name, item.name)
        // item.cover may be null, and then a null url is handed to the loader; the placeholder
        // covers the time before the load and default_cover covers a failed one.
        DensityUtils.with(holder.getView<ImageView>(R.id.ranking_item_book_cover).context)
                .load(item.cover?.url)
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getView<ImageView>(R.id.ranking_item_book_cover))
    }

    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: 0
    }
}
