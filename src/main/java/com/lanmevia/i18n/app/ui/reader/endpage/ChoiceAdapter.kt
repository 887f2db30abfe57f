/*
 * Binds SelectedItem entries into item_choice rows, each showing title, description, read count
 * and a cover loaded through Glide. Stable ids come from each item's bookId.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.widget.RatioImageView
import com.lanmevia.i18n.app.R
import app.model.SelectedItem

class ChoiceAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_choice) {

    override fun getItemId(position: Int): Long {
        // Adapter positions include header rows, so headerLayoutCount is subtracted before
        // indexing mData; an element that is not a SelectedItem throws a ClassCastException on the
        // cast.
        val bookInfo = mData[position - headerLayoutCount]
        return (bookInfo as SelectedItem).bookId.toLong()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bookInfo = item as SelectedItem
        holder.setText(R.id.item_choice_name, bookInfo.title)
            .setText(R.id.item_choice_intro, bookInfo.desc)
            .setText(R.id.item_choice_count, String.format("%s人追读", bookInfo.readNum))
            .getView<RatioImageView>(R.id.item_choice_cover).let { view ->
                view.ratio = bookInfo.height.toFloat() / bookInfo.width.toFloat()
                Glide.with(mContext).load(bookInfo.cover?.vert).into(view)
            }
    }

}
