/*
 * Holds the banner row's view and looks up its RecommendBannerView once, when the holder is
 * created.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.widget.RecommendBannerView
import com.lanmevia.i18n.app.R

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val banner: RecommendBannerView = itemView.findViewById(R.id.benefits_header_operation_banner)
}
