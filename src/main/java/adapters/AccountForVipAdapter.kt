/*
 * Lists the VIP service explanations as fixed rows. Each row reads its title and HTML description
 * from two string arrays at the row's position, and the descriptions' links respond to taps.
 */
package adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.vip.AccountVipViewHolder
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lanmevia.i18n.app.R
import util.AppUtils

/** The VIP service explanations: one row per entry of the explain title and description arrays. */
class AccountForVipAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count is fixed at 3, so both arrays need at least 3 entries; otherwise indexing by
     * position throws ArrayIndexOutOfBoundsException.
     */
    override fun getItemCount() = 3

    /**
     * Every row has the same view type, so onCreateViewHolder does not look at viewType.
     */
    override fun getItemViewType(position: Int) = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AccountVipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_account_for_vip, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val row = holder as AccountVipViewHolder
        val res = row.itemView.resources
        // The same position indexes the title and description arrays, so entries must stay in
        // matching order.
        row.titleText.text = res.getStringArray(R.array.diamond_vip_service_explain_title)[position]
        // Descriptions may carry links (renewal, cancellation), which open on tap.
        row.descText.text = HtmlCompat.fromHtml(res.getStringArray(R.array.diamond_vip_service_explain_desc)[position], 0)
        // Without this movement method, links are drawn but taps on them do nothing.
        row.descText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The 19 dp margin goes on the left, right and bottom; the top gets none.
     */
    override fun onCreateLayoutHelper() = LinearLayoutHelper().apply {
        val margin = AppUtils.roundDpToPx(19)
        setMarginLeft(margin)
        setMarginRight(margin)
        setMarginBottom(margin)
    }
}
