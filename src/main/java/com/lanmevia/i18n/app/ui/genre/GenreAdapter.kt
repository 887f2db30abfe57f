/*
 * Binds each GenreItem to an item_genre grid cell by loading its cover image with Glide and
 * setting its title text.
 */
package com.lanmevia.i18n.app.ui.genre

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.GenreItem

class GenreAdapter : BaseQuickAdapter<GenreItem, BaseViewHolder>(R.layout.item_genre) {

    override fun convert(helper: BaseViewHolder, item: GenreItem) {
        // Glide shows the placeholder drawable while loading and default_cover if the load fails,
        // then cross-fades the loaded image into the cover view.
        com.bumptech.glide.Glide.with(helper.itemView.context)
                .load(item.coverUrl)
                .apply(AppUtils.placeholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.item_genre_cover))

        helper.setText(R.id.item_genre_title, item.title)
    }
}
