/*
 * Binds one of two row kinds chosen by type: 0 binds BatchSubscribeDetail rows with a name and a
 * split timestamp; any other type binds GenreTag rows with a title, a cover and an alternating
 * background.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.model.BatchSubscribeDetail
import app.model.GenreTag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R

class TypedRecordAdapter(layoutId: Int, private val type: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        when(type){
            DETAIL -> (item as BatchSubscribeDetail).let {
                // The time is in seconds, scaled to milliseconds; in the 19-character yyyy-MM-dd
                // HH:mm:ss text, characters 5 to 10 are the month, day and a trailing space, and
                // the text from 11 on is the time.
                helper.setText(R.id.item_record_detail_name, it.name)
                        .setText(R.id.item_record_time_date, CommonUtils.formatDate(it.time * 1000L,"yyyy-MM-dd HH:mm:ss").substring(5,11))
                        .setText(R.id.item_record_time_second,CommonUtils.formatDate(it.time * 1000L,"yyyy-MM-dd HH:mm:ss").substring(11))
            }
            else -> (item as GenreTag).let {
                helper.setText(R.id.genre_title,it.title)

                Glide.with(helper.itemView.context)
                    .load(it.cover ?: "")
                    .placeholder(R.drawable.place_holder_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<ImageView>(R.id.genre_item_book_cover))
                helper.getView<View>(R.id.genre_view).run {
                    // Even adapter positions get one tint and odd ones the other, striping the
                    // list; the position counts any header rows.
                    if(helper.adapterPosition % 2 ==0) setBackgroundColor(Color.parseColor("#FBF3F4"))
                    else setBackgroundColor(Color.parseColor("#F3F8FF"))
                }
            }
        }
    }

    companion object {
        private const val DETAIL = 0
    }
}
