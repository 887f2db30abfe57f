/*
 * Binds each TopicBook to a topic_item row of a BaseQuickAdapter list. convert fills the cover,
 * title, vote count, shelf state, subtitle, star rating and description each time a holder is
 * bound. Views that depend on a flag are set on both branches, so a reused row keeps no old state.
 * setQuoteText puts an inline quote icon before the description.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CountFormatter
import com.reader.domain.model.TopicBook
import com.lanmevia.i18n.app.R

class TopicAdapter : BaseQuickAdapter<TopicBook, BaseViewHolder>(R.layout.topic_item, ArrayList()) {

    public override fun convert(helper: BaseViewHolder, item: TopicBook) {
        val context = helper.itemView.context

        // The placeholder shows while the image loads, and default_cover shows when the load
        // fails.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
        Glide.with(context)
            .load(item.coverInfo?.url)
            .apply(requestOptions)
            .into(helper.getView<View>(R.id.topic_item_cover) as ImageView)

        helper.setText(R.id.topic_item_title, item.title)

        helper.setText(
            R.id.topic_item_rating_number,
            String.format(mContext.getString(R.string.detail_vote_number), CountFormatter.format(item.rating))
        )

        // isOnShelf also picks the shelf group's background and icon further down, so the hint,
        // background and icon stay in step.
        helper.setText(
            R.id.topic_item_shelf_hint,
            mContext.getString(
                if (item.isOnShelf) {
                    R.string.detail_already_detail
                } else {
                    R.string.add_to_bookshelf
                }
            )
        )

        val wordCount = String.format(
            mContext.getString(R.string.detail_word_count),
            CountFormatter.format(item.wordCount)
        )
        // Only status 2 selects the finished label; every other value, unknown ones included,
        // shows the publishing label.
        val publishing = mContext.getString(
            if (item.status == 2) {
                R.string.book_finished_briefness
            } else {
                R.string.book_publishing_briefness
            }
        )
        helper.setText(R.id.topic_item_sub_title, "${item.author} · $wordCount · $publishing")

        // shelf
        helper.addOnClickListener(R.id.topic_item_shelf_group)
            .setBackgroundRes(
                R.id.topic_item_shelf_group,
                if (item.isOnShelf) R.drawable.bg_topic_on_shelf else R.drawable.bg_topic_add_shelf
            )
            .setImageResource(
                R.id.topic_item_shelf_img,
                if (item.isOnShelf) R.drawable.ic_topic_on_shelf else R.drawable.ic_topic_add_shelf
            )

        val ratingBar = helper.getView<RatingBar>(R.id.topic_item_rating)
        // The value is divided by 2000 and shifted by 3, so 0 gives 3 stars, 2000 gives 4 and 4000
        // gives 5. Values outside the bar's range are clamped by the RatingBar.
        ratingBar.rating = item.rating / 2000f + 3

        val descView = helper.getView<TextView>(R.id.topic_item_desc)
        // trimStart drops leading whitespace, so the single space added after the icon is the only
        // gap. Align 0 is ImageSpan.ALIGN_BOTTOM.
        setQuoteText(
            mContext,
            descView,
            item.desc.trimStart(),
            R.drawable.ic_quote,
            0
        )
    }

    override fun getItemId(position: Int): Long {
        // A position with no item, or an item with a null id, maps to 0, so all such rows share
        // one id.
        return getItem(position)?.id?.toLong() ?: 0L
    }

    fun setQuoteText(
        context: Context,
        textView: TextView,
        quote: String,
        quoteIcon: Int,
        align: Int
    ) {
        // The span covers all four placeholder characters, from 0 to 4, so the icon is drawn in
        // their place.
        val span = SpannableString("logo")
        val drawable = ContextCompat.getDrawable(context, quoteIcon)
        if (drawable != null) {
            // ImageSpan draws the drawable at its bounds, so they are set to the intrinsic size
            // first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            span.setSpan(ImageSpan(drawable, align), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The text is cleared before appending, so a recycled view keeps nothing of its previous
        // text.
        textView.text = ""
        textView.append(span)
        textView.append(" $quote")
    }
}
