/*
 * Shows all operations as one carousel row in a vlayout DelegateAdapter, and hides the row when
 * there are none. The page assigns the list through operations or banners. Binding maps each
 * operation to a BannerItem, sets placeholder and error covers, and routes a tapped index back to
 * the matching operation through onBannerClick.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.R
import com.evbetor.app.widget.RecommendBannerView

class WelfareBannerAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is lateinit, so it must be assigned before the adapter is asked for its count; reading
     * it earlier throws.
     */
    lateinit var operations: List<ActOperation>
    var onBannerClick: ((ActOperation) -> Unit)? = null

    /** The operations, under the name the welfare page sets them by. */
    var banners: List<ActOperation>
        get() = operations
        set(value) { operations = value }

    /** The banner row's holder in its ButterKnife form (see the generated binding). */
    class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var headerBanenr: RecommendBannerView
    }

    override fun getItemCount(): Int {
        // At most one row: the whole list goes into a single carousel.
        return if (operations.isEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_welfare_banner,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BannerViewHolder
        if (operations.isEmpty()) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
            // map keeps the order, so carousel index i shows operations[i], and the click handler
            // below depends on that.
            holder.banner.setData(operations.map { BannerItem(it) })
            with(holder.banner.adapter) {
                placeholderColor = R.drawable.banner_place_holder_cover
                errorColor = R.drawable.banner_place_holder_cover
            }
            // Looks up the list at click time, so a list assigned after binding is indexed until
            // the next rebind.
            holder.banner.setOnItemClickListener { clickedPosition ->
                onBannerClick?.invoke(operations[clickedPosition])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A single-item layout, matching the count of at most one.
        return SingleLayoutHelper()
    }
}
