/*
 * Shows a section's tags as a single vlayout item: a FlowLayout with one inflated label per tag.
 * onCreateViewHolder attaches one item click listener to the container. onBindViewHolder empties
 * the container and refills it from recommend.tags, so the children are rebuilt on every bind
 * while the listener is set only once.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.ListenerGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.lanmevia.i18n.app.R
import app.model.Recommend
import util.AppUtils

class TopTagAdapter(val recommend: Recommend) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper =
            SingleLayoutHelper()
        // SingleLayoutHelper gives the one item the full width; bottom padding is given in dp.
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(6))
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view =
            LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags, parent, false)
        val holder = TopTagViewHolder(view)
        // Set once per holder, because binds remove only the container's children, not the
        // container itself.
        holder.categoryContainer.setItemClickListener(ListenerGroup(this, 13, context))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TopTagViewHolder
        val context = holder.itemView.context
        // Clearing first keeps rebinds from adding the labels a second time.
        holder.categoryContainer.removeAllViews()
        // With no tags, the container is left empty but the item is still shown.
        for (t in recommend.tags) {
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.item_home_toptag, holder.categoryContainer, false)
            (tabView.findViewById<View>(R.id.tv_tag) as TextView).text = t.name
            holder.categoryContainer.addView(tabView)
        }
        // The background colour is applied on every bind.
        holder.itemView.setBackgroundColor(Color.parseColor("#FBF3F4"))
    }

    override fun getItemCount(): Int {
        return 1
    }
}
