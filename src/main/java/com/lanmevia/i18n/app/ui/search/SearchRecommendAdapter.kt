/*
 * Binds BookInfo items as ranked rows of a search recommendation list. Each bind loads the cover
 * through Glide, fills in name, intro and label, and writes a 1-based rank. It then passes the
 * cover and row views with a fresh ItemSensorData to the optional callbacks, and recommendInfo
 * supplies the count used in that data.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo
import app.model.SearchRecommendInfo

class SearchRecommendAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend, arrayListOf()) {

    var recommendInfo: SearchRecommendInfo? = null

    /**
     * Gives 0 when no recommendInfo is set.
     */
    fun getRecommendCount() = recommendInfo?.count ?: 0

    var coverClickListener: ((View, ItemSensorData) -> Unit)? = null
    var itemClickListener: ((View, ItemSensorData) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bookInfo = item as BookInfo

        bookInfo.let {
            val context = holder.itemView.context
            val imgBookItemCover = holder.getView<ImageView>(R.id.book_item_cover)
            com.bumptech.glide.Glide.with(context)
                .load(it.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgBookItemCover)

            // The rank is adapterPosition + 1, and the first three rows get the orange colour:
            // position 0 shows 1 in #E45100, and position 3 shows 4 in #CDCDCD.
            holder
                .setText(R.id.book_item_name, it.name)
                .setText(R.id.book_item_desc, it.intro)
                .setText(R.id.book_item_label, it.label)
                .setGone(R.id.book_item_label, it.label.isNotEmpty())

                .setText(
                    R.id.item_search_recommend_index,
                    (holder.adapterPosition + 1).toString()
                )
                .setTextColor(
                    R.id.item_search_recommend_index,
                    Color.parseColor(
                        if (holder.adapterPosition <= 2) "#E45100" else "#CDCDCD"
                    )
                )
            // When recommendInfo is null, the count string becomes the text null, since toString
            // on a null value gives that.
            val itemSensorData = ItemSensorData(
                "${it.id}", holder.bindingAdapterPosition, holder.bindingAdapterPosition, 0,
                recommendInfo?.count.toString(),
                traceId = it.traceId
            )
            // The callbacks run on every bind, not on click; they receive the views so the caller
            // can attach its own handling.
            coverClickListener?.invoke(holder.getView(R.id.book_item_cover), itemSensorData)
            itemClickListener?.invoke(holder.itemView, itemSensorData)
        }
    }

    override fun getItemId(position: Int): Long {
        val item = super.getItem(position)
        // A null item or a null id maps to 0.
        return (item as BookInfo?)?.id?.toLong() ?: 0
    }
}
