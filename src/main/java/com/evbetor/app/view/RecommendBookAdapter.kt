/*
 * Binds each recommended book in the check-in dialog's grid, setting its cover and name and then
 * sending analytics. Every bind starts a popup timer on the dialog's saViewModel. Books that carry
 * a trace id are also queued as an exposure event through WorkScheduler.
 */
package com.evbetor.app.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.ItemSensorData
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookInfo
import app.model.Recommend
import app.work.WorkScheduler

class RecommendBookAdapter(val dialog: CheckInSuccessDialog, val recommends: Recommend) :
  BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.dialog_recommend_item_book) {

  override fun convert(helper: BaseViewHolder, book: BookInfo) {
    // Shows the placeholder while the cover loads and the default cover if loading fails.
    Glide.with(mContext).load(book.image?.vert ?: "")
      .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(helper.getView<View>(R.id.item_book_cover) as AppCompatImageView)
    helper.setText(R.id.item_book_name, book.name)

    val bookId = book.id
    val recommendId = recommends.id
    // The binding position fills both position arguments; this runs on every bind, so a row that
    // is bound again starts its timer again.
    dialog.saViewModel.startCheckinPopupTimer(
      ItemSensorData(
        bookId.toString(),
        helper.bindingAdapterPosition,
        helper.bindingAdapterPosition,
        recommendId = recommendId.toString()
      )
    )

    // Books with an empty trace id are shown but not reported as exposed.
    if (book.traceId.isNotEmpty()) {
      WorkScheduler.enqueueBookExpose(linkedMapOf(
        "book_id" to bookId.toString(),
        "page" to "checkin_popup",
        "section" to RepositoryProvider.getSectionId().toString(),
        "trace_id" to book.traceId,
        "recommend_id" to recommendId.toString()
      ))
    }
  }
}
