/*
 * Binds each TopicBook to a topic_item row. Each row shows a Glide-loaded cover, the title, a vote
 * count, a star rating derived from votes, a subtitle of category, words and state, and a
 * description led by a quote icon. The shelf button's text, background and icon all follow
 * inBookshelf, and taps on it reach the adapter's child-click callback.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.formatCount
import com.lanmevia.i18n.app.R

import app.model.TopicBook

class TopicAdapter : BaseQuickAdapter<TopicBook, BaseViewHolder>(R.layout.topic_item, mutableListOf()) {

    /**
     * The row's book id, by which the fragment opens and shelves the book.
     * Falls back to 0 when getItem yields null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.bookId?.toLong() ?: 0L
    }

    /**
     * Rows are recycled, so every view is set on each call, both for true and for false
     * inBookshelf, leaving nothing from the previous book.
     */
    override fun convert(helper: BaseViewHolder, topicBook: TopicBook) {
        with(helper) {
            topicBook.apply {
                // The placeholder shows while loading, and the default cover shows when the load
                // fails.
                Glide.with(itemView.context)
                    .load(cover?.vert)
                    .apply(
                        RequestOptions().placeholder(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .into(getView<ImageView>(R.id.topic_item_cover))

                setText(R.id.topic_item_title, name)
                // The resource string is a format pattern that receives the formatted vote count.
                val str = mContext.getString(R.string.detail_vote_number).format(voteNumber.formatCount())
                setText(R.id.topic_item_rating_number, str)

                val shelfHint = if (inBookshelf) {
                    mContext.getString(R.string.detail_already_detail)
                } else {
                    mContext.getString(R.string.add_to_bookshelf)
                }
                setText(R.id.topic_item_shelf_hint, shelfHint)

                val wordCount = mContext.getString(R.string.detail_word_count)
                    .format(words.formatCount())
                // Only status 2 counts as finished; any other value is shown as still publishing.
                val state = if (status == 2) {
                    mContext.getString(R.string.book_finished_briefness)
                } else {
                    mContext.getString(R.string.book_publishing_briefness)
                }
                // Category, word count and state are joined with middle dots into one line.
                setText(R.id.topic_item_sub_title, "%s · %s · %s".format(category, wordCount, state))

                // Routes taps on the shelf group to the item-child click callback rather than the
                // row click.
                addOnClickListener(R.id.topic_item_shelf_group)

                setBackgroundRes(
                    R.id.topic_item_shelf_group,
                    if (inBookshelf) R.drawable.bg_topic_on_shelf else R.drawable.bg_topic_add_shelf
                )

                setImageResource(
                    R.id.topic_item_shelf_img,
                    if (inBookshelf) R.drawable.ic_topic_on_shelf else R.drawable.ic_topic_add_shelf
                )

                // init rating
                getView<RatingBar>(R.id.topic_item_rating).rating = 3 + voteNumber / 2000f
                // The rating above grows with votes, so 1000 votes give 3 + 0.5 = 3.5 stars.
                getView<TextView>(R.id.topic_item_desc).run {
                    val s = description.trim()
                    // The four placeholder characters carry the quote icon as an image span.
                    val logo = SpannableString("logo")
                    // 绘制图标
                    val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.ic_quote)
                    drawable?.run {
                        // Bounds must be set before drawing; intrinsic size keeps the icon at its
                        // natural dimensions.
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        val span = ImageSpan(this, ImageSpan.ALIGN_BOTTOM)
                        // The span covers indices 0 to 4, which is the whole placeholder. When the
                        // drawable is null, the word stays as plain text.
                        logo.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Clearing first stops append from stacking onto the text a recycled view
                    // still holds.
                    text = ""
                    append(logo)
                    append(" $s")
                }
            }
        }
    }
}
