/*
 * Binds ranked book rows: category, follower count, trimmed intro, name, cover image and a rank
 * badge. The badge's number and background both come from the row's layout position. Item ids are
 * the book ids, or 0 when a position has no item.
 */
package com.evbetor.app.ui.bookrecommend.ranking

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.evbetor.app.data.pojo.Book
import com.evbetor.app.util.FormatUtils
import elritix.io.component.graphic.ImageLoader

class RankingDetailsAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_ranking_details) {

  override fun convert(helper: BaseViewHolder, item: Book) {
    bindItem(helper, item)
  }

  override fun getItemId(position: Int): Long {
    val item = getItem(position)
    return item?.id?.toLong() ?: 0L
  }

  private fun bindItem(helper: BaseViewHolder, item: Book) {
    // Leading and trailing whitespace in the intro is dropped before display, and the rank is
    // shown one-based, so layout position 0 displays "1".
    helper.setText(R.id.ranking_item_book_category, item.subcategory)
        .setText(R.id.ranking_item_book_words, String.format("%s人追读", FormatUtils.formatNumber(item.readNum)))
        .setText(R.id.ranking_item_book_desc, item.intro.trim())
        .setText(R.id.ranking_item_book_name, item.name)
        .setText(R.id.ranking_details_position, (helper.layoutPosition + 1).toString())

    val view = helper.getView<ImageView>(R.id.ranking_item_book_cover)
    // The default cover is shown until the image loads.
    ImageLoader.with(helper.itemView.context).load(item.cover).placeholder(R.drawable.default_cover).into(view)

    var backgroundId: Int
    // Positions 0, 1 and 2 each get their own badge background, and every later row shares one.
    when (helper.layoutPosition) {

      0 -> backgroundId = R.drawable.bg_detail_ranking_one
      1 -> backgroundId = R.drawable.bg_detail_ranking_two
      2 -> backgroundId = R.drawable.bg_detail_ranking_three
      else -> backgroundId = R.drawable.bg_detail_ranking_other
    }

    helper.setBackgroundRes(R.id.ranking_details_position, backgroundId)

  }


  val dataSize: Int
    get() = data.size
}
