package com.evbetor.app.view.manager

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.model.BookInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Parts of the type-4 action dialog, the list of books offered when the user leaves.
 */
object DialogType4 {

    /**
     * One cell per offered book: cover and name. The item id is the book id.
     */
    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.dialog_recommend_item_book) {

        override fun convert(helper: BaseViewHolder, item: BookInfo) {
            Glide.with(helper.itemView.context)
                .load(item.image?.vert ?: "")
                .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.item_book_cover) as AppCompatImageView)
            helper.setText(R.id.item_book_name, item.name)
        }

        override fun getItemId(position: Int): Long = getItem(position)!!.id.toLong()
    }
}
