/*
 * Binds BookTopic items into book_topic_item rows. It loads the cover with Glide, fills the title,
 * book and read counts and intro, and gives each row a stable id taken from the topic id.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import app.model.BookTopic
import java.util.ArrayList

class BookTopicAdapter :
    BaseQuickAdapter<BookTopic, BaseViewHolder>(R.layout.book_topic_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: BookTopic) {
        // The placeholder shows while the cover loads, and a failed load falls back to
        // default_cover.
        Glide.with(helper.itemView.context)
            .load(item.topicCover)
            .apply(
                AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .into(helper.getView<ImageView>(R.id.book_topic_item_cover))
        helper.setText(R.id.book_topic_item_title, item.topicName)
            .setText(
                R.id.book_topic_item_book_num,
                mContext.getString(R.string.book_topic_book_num).format(item.bookNum)
            )
            .setText(
                R.id.book_topic_item_read_num,
                mContext.getString(R.string.book_topic_read_num).format(item.readNum)
            )
            .setText(
                R.id.book_topic_item_sub_content,
                item.intro
            )
    }

    /**
     * A missing item or id yields 0, so all such rows share the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0L
}
