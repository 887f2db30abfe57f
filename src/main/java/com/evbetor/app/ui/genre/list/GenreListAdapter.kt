/*
 * Binds Book items into a list row with a word-count badge, a publishing-status badge, the intro,
 * the name and a cover image loaded with Glide. formatWordCount turns a raw word count into a
 * short figure with a thousand or ten-thousand unit for the badge.
 */
package com.evbetor.app.ui.genre.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.utils.TypeConvertUtils
import com.core.domain.model.Book
import com.lanmevia.i18n.app.R
import java.text.DecimalFormat

class GenreListAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_genre_book) {

  override fun convert(helper: BaseViewHolder, item: Book) {
    // The word badge is shown only when the count is positive; otherwise it is gone.
    helper.setGone(R.id.genre_item_book_words, item.wordCount > 0)
      .setText(
        R.id.genre_item_book_words,
        String.format(
          mContext.getString(R.string.word_count_unit),
          formatWordCount(item.wordCount, mContext)
        )
      )
      .setText(R.id.genre_item_book_desc, item.intro.trim())
      .setText(R.id.genre_item_book_name, item.name)
    val tv_words = helper.getView<TextView>(R.id.genre_item_book_words)
    (tv_words.background as GradientDrawable).run {
      setStroke(TypeConvertUtils.dpToPxInt(1), ContextCompat.getColor(mContext, R.color.colorAccent))
    }
    val tv_status = helper.getView<TextView>(R.id.genre_item_book_status)
    (tv_status.background as GradientDrawable).run {
      // Status 2 gets the finished label and one stroke and text color. Every other status,
      // including unknown values, is shown as still publishing.
      if (item.status == 2) {
        tv_status.text = mContext.getString(R.string.book_finished_briefness)
        setStroke(TypeConvertUtils.dpToPxInt(1), Color.parseColor("#F5A623"))
        tv_status.setTextColor(Color.parseColor("#F5A623"))
      } else {
        tv_status.text = mContext.getString(R.string.book_publishing_briefness)
        setStroke(TypeConvertUtils.dpToPxInt(1), Color.parseColor("#7ED321"))
        tv_status.setTextColor(Color.parseColor("#7ED321"))
      }
    }
    val ivCover = helper.getView<ImageView>(R.id.genre_item_book_cover)
    // The placeholder drawable shows while loading and default_cover shows on failure; the
    // cross-fade is set on the same builder before into() starts the load.
    val request = TypeConvertUtils.glide(ivCover.context)
      .load(item.cover?.url)
      .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
    request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(ivCover)
  }

  override fun getItemId(position: Int): Long {
    // Positions with no item report id 0.
    return getItem(position)?.id ?: 0
  }

  val dataSize: Int
    get() = data.size

  /**
   * Counts of 10000 or more are divided by 10000 and counts from 1000 to 9999 by 1000. Smaller
   * counts are kept as they are with no unit. For example, 12345 gives 1.2345 with the
   * ten-thousand unit, 1500 gives 1.5 with the thousand unit, and 999 stays 999.
   */
  fun formatWordCount(wordCount: Int, context: Context): String {
    val preNum: Float
    val afterNum: String
    if (wordCount >= 10000) {
      preNum = (java.lang.Float.valueOf(wordCount.toFloat()).toDouble() / 10000f).toFloat()
      afterNum = context.getString(R.string.word_count_ten_thousand)
    } else if (wordCount < 1000) {
      preNum = wordCount.toFloat()
      afterNum = ""
    } else {
      preNum = (java.lang.Float.valueOf(wordCount.toFloat()).toDouble() / 1000f).toFloat()
      afterNum = context.getString(R.string.word_count_thousand)
    }
    // The pattern keeps at most one decimal, rounding half-even, so 1.2345 becomes "1.2" and 9.999
    // becomes "10". The regex then removes a trailing dot followed only by zeros, if one is left.
    val wordCountStr = DecimalFormat("####.#").format(preNum.toDouble())
    return wordCountStr.replaceFirst("\\.[0]+$".toRegex(), "") + afterNum
  }
}
