/*
 * Binds each read-log entry into the shelf row layout: the book title, the read progress, a
 * relative time and the cover image. Partial updates redraw the whole row.
 */
package com.evbetor.app.ui.bookshelf.readlog

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import base.common.ui.TimeStrings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.data.domain.model.ReadLogItem
import com.lanmevia.i18n.app.R
import h.e.a.n.k.e.c
import h.e.a.r.e
import lib.android.support.util.ui.helper.DensityUtils

class ReadLogAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.item_shelf_readlog) {

    public override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        val text = helper.setText(R.id.book_item_name, item.book.title)
            .setText(R.id.book_item_progress, mContext.getString(R.string.read_progress, item.log.progress))
        val context = mContext
        // The log time is stored in seconds, so it is scaled to milliseconds before it is compared
        // with the current time.
        val timeMillis = item.log.time * 1000L
        val now = System.currentTimeMillis()
        text.setText(
            R.id.book_item_time,
            if (now - timeMillis < 60000L) context.getString(TimeStrings._internal_relativeTimeNow)
            else DateUtils.getRelativeTimeSpanString(timeMillis, now, 60000L)
        )
        val requestManager = DensityUtils.requestManagerOf(mContext)
        val cover = item.book.cover
        // The cover URL is null when the book has no cover. The request options also carry the
        // default_cover and place_holder_cover drawables.
        val requestBuilder = requestManager.a(cover?.url)
            .a(e().a(R.drawable.default_cover).b(R.drawable.place_holder_cover))
        requestBuilder.a(c.b())
        requestBuilder.a(helper.getView<View>(R.id.book_item_cover) as ImageView)
    }

    override fun getItemId(position: Int): Long {
        // The row's item id is the book's id, not the row position.
        return mData[position].book.id
    }

    public override fun convertPayloads(helper: BaseViewHolder, item: ReadLogItem, payloads: List<Any>) {
        // Payloads are ignored, so every partial update rebinds the full row.
        convert(helper, item)
    }
}
