/*
 * Binds book search results to genre list rows: a shortened word count with its unit, the trimmed
 * intro, the name, a finished or ongoing label and the vertical cover loaded by Glide. Items are
 * held as Any, but getItemId and convert both cast them to SearchBook, so any other item type
 * fails with a ClassCastException.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.SearchBook
import java.text.DecimalFormat

class GenreListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_genre_book) {

    companion object {
        /**
         * Gives the unit text only once the count reaches the divisor, so counts under 1000 are
         * shown bare; for example, 999 stays 999.
         */
        private fun convertCountUnit(
            context: Context,
            unitResId: Int,
            thresholdWordCount: Int,
            divisor: Int
        ): String {
            return when(thresholdWordCount >= divisor) {
                true -> context.getString(unitResId)
                else -> ""
            }
        }

        /**
         * Scales by 10000 or 1000 and formats to at most one decimal. For example, 12345 gives
         * 1.2345, printed as 1.2 with the ten-thousand unit, and 1500 gives 1.5 with the thousand
         * unit.
         */
        private fun convertLongCount(wordCount: Long, context: Context, unit: String): String {
            val real = when(wordCount >= 10000) {
                true -> wordCount / 10000.0f
                false -> when (wordCount >= 1000) {
                    true -> wordCount / 1000.0f
                    false -> wordCount.toFloat()
                }
            }
            val countUnit = when (wordCount >= 10000) {
                true -> context.getString(R.string.word_count_ten_thousand)
                false -> convertCountUnit(context, R.string.word_count_thousand, wordCount.toInt(), 1000)
            }
            // The unit argument is a format string with one %s slot; convert passes a bare %s and
            // wraps the result in word_count_unit itself. The regex drops any trailing .0, so 2000
            // reads as 2 with the thousand unit.
            return String.format(unit, DecimalFormat("####.#").format(real)
                .replaceFirst("\\.[0]+$".toRegex(), "") + countUnit)
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position)?.let { (it as SearchBook).id.toLong() } ?: 0
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val book = item as SearchBook
        // The word count label is visible only for a positive count, though its text is set either
        // way.
        helper.setGone(R.id.genre_item_book_words, book.wordCount > 0)
                .setText(R.id.genre_item_book_words,
                        String.format(mContext.getString(R.string.word_count_unit), convertLongCount(
                                book.wordCount.toLong(), mContext, "%s"
                        )) + "•")
                .setText(R.id.genre_item_book_desc, book.intro.trim())
                .setText(R.id.genre_item_book_name, book.name)
        when (book.status) {
            2 -> {
                helper.getView<TextView>(R.id.genre_item_book_status)
                        .text = mContext.getString(R.string.book_finished_briefness)
            }
            else -> {
                helper.getView<TextView>(R.id.genre_item_book_status)
                        .text = mContext.getString(R.string.book_publishing_briefness)
            }
        }
        val coverView = helper.getView<ImageView>(R.id.genre_item_book_cover)
        Glide.with(coverView.context).load(book.cover?.vert)
                .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade()).into(coverView)
    }
}
