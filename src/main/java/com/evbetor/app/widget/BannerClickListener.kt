/*
 * Forwards a banner tap to the adapter's item listener as an index into the adapter's items, then
 * reports the click to Sensors Data auto-tracking.
 */
package com.evbetor.app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Handles banner clicks: type 0 expects a RecommendBannerAdapter and tells its item listener
 * which item was tapped.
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
                // The holder position is taken modulo the item count, so a position in a repeating
                // list maps back into the items, e.g. position 7 with 3 items gives 1; items must
                // not be empty here.
                val position: Int = bannerViewHolder.adapterPosition % adapter.items.size
                adapter.itemClickListener.onItemClick(position)
            }
        }
        // Runs for every click, whatever the type and whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
