/*
 * Binds each read-log entry to a shelf row, filling in its title, chapter texts, status, checkbox,
 * update badge, add-to-shelf button and cover image. The editMode flag is read on every bind and
 * decides whether the checkbox or the add button is shown.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ImageTransformation
import com.lanmevia.i18n.app.ui.bookshelf.shelf.CheckedExtensionState
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ReadLogAdapter : BaseQuickAdapter<CheckedExtensionState, BaseViewHolder>(R.layout.item_shelf_readlog) {

    /**
     * Read only while binding, so rows already on screen keep their old look until they are
     * rebound.
     */
    @JvmField
    var editMode = false

    /**
     * Uses the book id as the item id, or -1 when the entry or its book info is null.
     */
    override fun getItemId(position: Int): Long =
        mData[position].extension?.bookInfo?.id?.toLong() ?: -1

    public override fun convert(helper: BaseViewHolder, extension: CheckedExtensionState) {
        // An entry without extension data is not bound at all, so a recycled row keeps the content
        // it showed before.
        val detail = extension.extension ?: return
        val book = detail.bookInfo
        val read = detail.bookExtension

        helper.setText(R.id.book_item_name, book.title)
            .setText(
                R.id.book_item_last_chapter,
                mContext.getString(R.string.read_complete_chapter, book.chapterCount)
            )
            .setText(
                R.id.book_item_progress,
                mContext.getString(R.string.read_progress, read.chapterTitle)
            )
            .setText(
                R.id.book_item_status,
                mContext.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
            )
            .setGone(R.id.book_item_checkbox, editMode)
            .setChecked(R.id.book_item_checkbox, extension.checked)
            .setGone(R.id.book_item_update, book.hasUpdate)
            .setVisible(R.id.book_item_add, !read.favorite && !editMode)
            .addOnClickListener(R.id.book_item_add)

        Glide.with(mContext)
            .load(book.cover?.vert)
            .apply(
                RequestOptions().error(R.drawable.default_cover)
                    .placeholder(R.drawable.place_holder_cover)
                    .transform(ImageTransformation(4))
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<View>(R.id.book_item_cover) as AppCompatImageView)
    }

    /**
     * The payloads are ignored, so a partial update rebinds the whole row.
     */
    public override fun convertPayloads(helper: BaseViewHolder, item: CheckedExtensionState, payloads: MutableList<Any>) {
        convert(helper, item)
    }

}
