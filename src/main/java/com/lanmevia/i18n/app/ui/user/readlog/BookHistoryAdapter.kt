/*
 * Binds read-log entries to rows of the book_history_item layout: each row shows the book name,
 * the chapter title formatted into read_progress_chapter, and the cover loaded through Glide with
 * a cross-fade.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.ReadLogItem

class BookHistoryAdapter(val context: Context) : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.book_history_item, arrayListOf()
) {
    /**
     * Items are typed as Any and cast here, so any item that is not a ReadLogItem throws
     * ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        (item as ReadLogItem).run {
            helper.setText(R.id.book_item_name, bookName)
                .setText(
                    R.id.book_item_chapter, context.getString(R.string.read_progress_chapter, chapterTitle)
                )
            val cover = helper.getView<ImageView>(R.id.book_item_cover)
            // The placeholder shows while the cover loads and default_cover replaces it if loading
            // fails.
            Glide.with(context).load(bookCover).transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover).into(cover)
        }
    }
}
