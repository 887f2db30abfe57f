package com.evbetor.app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import banner.HomeBannerAdapter
import banner.HomeBannerViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.ranking.GridSpanSizeLookup
import com.lanmevia.i18n.app.ui.welfare.adapter.BannerItem
import com.lanmevia.i18n.app.ui.welfare.adapter.WelfareBannerAdapter
import app.navigation.UriRouter
import java.util.HashMap

/**
 * Handles banner clicks for two adapter kinds: type 0 expects a RecommendBannerAdapter, any other
 * value a HomeBannerAdapter, and a mismatched pair throws ClassCastException.
 */
class BannerClickListener(
    val data: RecyclerView.Adapter<*>, val holder: RecyclerView.ViewHolder, val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val holder = holder
        val adapter = data
        when (type) {
            0 -> if ((adapter as RecommendBannerAdapter).itemClickListener != null) {
                val bannerViewHolder = holder as RecommendBannerViewHolder
                // The adapter position can exceed the item count, so it wraps: position 7 with 3
                // items gives index 1. An empty item list would throw here.
                val position: Int = bannerViewHolder.adapterPosition % adapter.items.size
                val item: BannerItem = adapter.items[position] as BannerItem
                val lookup = adapter.itemClickListener as GridSpanSizeLookup
                val welfareAdapter = lookup.owner as WelfareBannerAdapter
                val onBannerClick = welfareAdapter.onBannerClick
                val callback = onBannerClick
                callback?.invoke(item.operation as ActOperation)
            }

            else -> if ((adapter as HomeBannerAdapter).listener != null) {
                val homeBannerViewHolder = holder as HomeBannerViewHolder
                val position: Int = homeBannerViewHolder.adapterPosition % adapter.items.size
                val moduleHolder = adapter.items[position]
                val banner = moduleHolder.banner
                val helper = adapter.listener as androidx.work.impl.p_2
                // Uppercasing makes the type match case-insensitive, and types matching no branch
                // do nothing.
                val type = banner.type.uppercase()
                val context = helper.a
                val link = banner.link
                when (type) {
                    // Falls back to login when the scheme could not be routed
                    "SCHEME" -> if (!UriRouter().route(context, link, "")) {
                        LoginIntents.start(context, "home")
                    }

                    "BOOK" -> {
                        val map = HashMap<String, String>()
                        val bookId = banner.bookId
                        map["book_id"] = bookId.toString()
                        BookDetailHelper.start(context, "home", bookId)
                    }

                    "LINK" -> androidx.work.z_2.D(context, link)
                }
            }
        }
        // Runs for every click, even when no listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
