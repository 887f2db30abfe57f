/*
 * Binds BookItem rows into item_genre_book. Each row shows a shortened word count with its unit,
 * the description, the name, a finished or publishing label and a cover loaded by Glide. Items are
 * typed Any and cast to BookItem. getItemId returns the book id, or 0 for a null item.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import search.BookItem
import java.text.DecimalFormat

class GenreSearchListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_genre_book) {

    public override fun convert(helper: BaseViewHolder, item: Any) {
        item as BookItem
        // The word count view is shown only when wordCount is positive.
        helper.setGone(R.id.genre_item_book_words, item.wordCount > 0)
        val template = mContext.getString(R.string.word_count_unit)
        var count = 0f
        var wordUnit = ""
        when {
            // For 12345 this gives 1.2345, which is formatted as "1.2" plus the ten-thousand unit;
            // 1500 becomes "1.5" plus the thousand unit; 999 stays "999" with no unit.
            item.wordCount >= 10000 -> {
                count = item.wordCount / 10000f
                wordUnit = mContext.getString(R.string.word_count_ten_thousand)
            }
            item.wordCount >= 1000 -> {
                count = item.wordCount / 1000f
                wordUnit = mContext.getString(R.string.word_count_thousand)
            }
            else -> count = item.wordCount.toFloat()
        }
        var words = DecimalFormat("####.#").format(count.toDouble()).toString()
        // Matches a dot followed only by zeros at the end, so "3.0" would become "3".
        val regex = Regex("""\.[0]+$""")
        // 去掉数字末尾多余的零后再拼接单位
        words = words.replaceFirst(regex, "") + wordUnit
        helper.setText(
            R.id.genre_item_book_words,
            String.format(template, words) + "•"
        )
            .setText(R.id.genre_item_book_desc, item.description.trim())
            .setText(R.id.genre_item_book_name, item.name)

        helper.getView<TextView>(R.id.genre_item_book_status).apply {
            // Only status 2 counts as finished; every other value is shown as still publishing.
            if (item.status == 2) {
                text = mContext.getString(R.string.book_finished_briefness)
            } else {
                text = mContext.getString(R.string.book_publishing_briefness)
            }
        }

        helper.getView<ImageView>(R.id.genre_item_book_cover).apply {
            Glide.with(context)
                .load(item.cover?.vert)
                .apply(
                    AppUtils.placeholderOptions(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
    }

    public override fun getItemId(position: Int): Long {
        return (getItem(position) as BookItem?)?.id ?: 0L
    }
}
