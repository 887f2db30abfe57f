/*
 * Binds EndPageChapterContent items into rows that show each chapter's title and its text in a
 * PlainTextView. The caller supplies the row layout, and stable ids come from each chapter's id.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmevia.i18n.app.R
import app.model.EndPageChapterContent
import group.deny.reader.widget.PlainTextView

class EndPageContentListAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun getItemId(position: Int): Long {
        // Header rows are counted in adapter positions, so headerLayoutCount is subtracted before
        // indexing mData; any other element type fails the cast.
        val bookInfo = mData[position - headerLayoutCount]
        return (bookInfo as EndPageChapterContent).id.toLong()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val chapter = item as EndPageChapterContent
        holder.setText(R.id.end_page_book_chapter, chapter.title)
        holder.getView<PlainTextView>(R.id.end_page_book_desc).also {
            val content = chapter.content
            // Empty content clears the text left from a previous binding.
            if (content.isNotEmpty()) {
                it.text = content
            } else {
                it.text = ""
            }
        }
    }

}
