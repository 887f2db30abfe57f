/*
 * Binds each ranked book row: category, formatted word count, trimmed description, name and a
 * Glide-loaded cover. When a listener is set, it also reports an exposure event for the cover
 * through the owning RankingListFragment's saViewModel, tagged with that fragment's ranking type.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.widget.ImageView
import app.model.RankBookEntity
import app.util.MultiCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData

class RankingListAdapter :
    BaseQuickAdapter<RankBookEntity?, BaseViewHolder>(R.layout.item_ranking_book) {

    var listener: MultiCallback? = null

    /**
     * Falls back to 0 when there is no item or no id, so several such rows share the same id.
     */
    override fun getItemId(position: Int): Long {
        val item: RankBookEntity? = getItem(position)
        return item?.id?.toLong() ?: 0L
    }

    override fun convert(helper: BaseViewHolder, item: RankBookEntity?) {
        // Null entries are allowed by the item type but throw here.
        val book = item!!
        helper
            .setText(R.id.ranking_item_book_category, "${book.category}•")
            .setText(
                R.id.ranking_item_book_words,
                mContext.getString(R.string.detail_word_count)
                    .format(CommonUtils.formatCount(book.wordCount))
            )
            .setText(R.id.ranking_item_book_desc, book.description.trim())
            .setText(R.id.ranking_item_book_name, book.name)

        val cover = helper.getView<ImageView>(R.id.ranking_item_book_cover)
        // place_holder_cover shows while loading, and default_cover replaces it when the load
        // fails.
        Glide.with(cover.context)
            .load(book.cover?.vert)
            .apply(AppUtils.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)

        val current = listener
        if (current != null) {
            val position = helper.layoutPosition
            val bookId = book.id.toString()
            // The listener's target must be a RankingListFragment, or this cast throws.
            val fragment = current.target as RankingListFragment
            // The layout position at bind time is passed as both position values in the exposure
            // data.
            fragment.saViewModel.trackItemExposure(
                cover,
                "ranking",
                ItemSensorData(
                    bookId,
                    position,
                    position,
                    0,
                    rankingType = fragment.mType,
                    traceId = book.traceId
                )
            )
        }
    }
}
