/*
 * Drives a two-row check-in section inside a vlayout DelegateAdapter. Row 0 is a header showing
 * the signed-day count, and row 1 is a seven-column grid of days plus a check-in button. setData
 * stores the sign info and ad state, derives the first unsigned index and the signed count, then
 * notifies. Binding row 1 rebuilds the grid's items from the stored list through the shared
 * CheckInItemAdapter and restyles the button. The property aliases near the end change state
 * without notifying, so refreshState has to follow them.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import androidx.core.content.ContextCompat
import com.evbetor.app.util.indexOfMatch
import com.lanmevia.i18n.app.R
import androidx.constraintlayout.widget.ConstraintSet
import model.ItemSpacing
import app.model.WelfareSign
import app.widget.FixedGridItemDecoration

class CheckInAdapter(
    private val context: Context,
    private val isLargeHeader: Boolean
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val headerConstraintSet = ConstraintSet()
    private var isVideoMode: Boolean = false
    private var welfareSign: WelfareSign? = null
    /**
     * A single grid adapter kept for this adapter's life: onCreateViewHolder attaches it to the
     * sign row's list, and updateItems replaces its data.
     */
    private val itemAdapter = CheckInItemAdapter(null)
    /**
     * setData sets this to the index of the first day whose status is not "signed"; nothing inside
     * this adapter reads it.
     */
    var selectedPosition: Int = -1
    var onCheckInClick: (() -> Unit)? = null
    var isAdWatched: Boolean = false
    var adWatchCount: Int = 0
    private var signedCount: Int = 0

    init {
        itemAdapter.addItemType(1, R.layout.item_welfare_sign)
        itemAdapter.addItemType(3, R.layout.item_welfare_sign_3)
        itemAdapter.addItemType(7, R.layout.item_welfare_sign_3)
        // Span size equals item type in the 7-column grid, so a day (type 1) takes one column and
        // a gift (type 3) takes three. With seven entries, days 0 and 1, gift 2 and days 3 and 4
        // fill row one (1+1+3+1+1=7), and day 5 plus gift 6 use four columns of row two.
        itemAdapter.setSpanSizeLookup { _, position ->
            itemAdapter.data[position].itemType
        }
    }

    /**
     * Picks one of three looks: in video mode before the ad is watched, the selected background
     * with tomorrow's premium as an Int; in video mode after it, the unselected background with
     * the watch count and a video icon; otherwise the plain check-in text.
     */
    private fun bindSignButton(holder: WelfareSignViewHolder) {
        if (isVideoMode) {
            if (!isAdWatched) {
                holder.signParent.background = ContextCompat.getDrawable(context, R.drawable.bg_check_in_select)
                holder.signActionView.text = context.getString(R.string.mission_check_in_watch_ad_tomorrow, welfareSign?.tomorrowPremium?.toInt())
                holder.signActionView.setDrawableLeft(null)
            } else {
                holder.signParent.background = ContextCompat.getDrawable(context, R.drawable.bg_check_in_unselect)
                holder.signActionView.text = context.getString(R.string.mission_check_in_watch_ad, adWatchCount)
                holder.signActionView.setDrawableLeft(ContextCompat.getDrawable(context, R.drawable.icon_check_in_video))
            }
        } else {
            holder.signParent.background = ContextCompat.getDrawable(context, R.drawable.bg_check_in_unselect)
            holder.signActionView.text = context.getString(R.string.status_text_check_in)
            holder.signActionView.setDrawableLeft(null)
        }
    }

    fun setData(isVideoMode: Boolean, checkInInfo: WelfareSign, isAdWatched: Boolean, adWatchCount: Int) {
        this.isVideoMode = isVideoMode
        this.welfareSign = checkInInfo
        this.isAdWatched = isAdWatched
        this.adWatchCount = adWatchCount
        this.selectedPosition = checkInInfo.welfareList.indexOfMatch {
            it.status != "signed"
        }
        // Counts every entry with status "signed", wherever it sits in the list; the header shows
        // this number.
        var count = 0
        checkInInfo.welfareList.forEach {
            if (it.status == "signed") {
                count++
            }
        }
        signedCount = count
        // Both rows rebind, so the header count and the grid pick up the new values.
        notifyDataSetChanged()
    }

    private fun updateItems() {
        val welfareSign = welfareSign ?: return
        val items = welfareSign.welfareList.mapIndexed { index, item ->
            if (index == 2 || index == 6) {
                CheckInGiftItem(item)
            } else {
                CheckInDayItem(item)
            }
        }
        // On an empty list the grid keeps showing its previous items.
        if (items.isNotEmpty()) {
            itemAdapter.setNewData(items)
        }
    }

    override fun getItemCount(): Int {
        // No rows until sign data exists; after that there are always exactly the header and the
        // grid.
        return if (welfareSign == null) {
            0
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (welfareSign == null) {
            return
        }
        if (holder is WelfareHeaderViewHolder) {
            val headerGroup = holder.headerGroup
            // The same ConstraintSet is reused on every bind, so cloning first resets it from the
            // current layout before the ratio is changed.
            headerConstraintSet.clone(headerGroup)
            if (isLargeHeader) {
                headerConstraintSet.getConstraint(R.id.welfare_header_check_size).apply {
                    // With the "h" prefix the height follows the width at 360:145, so a 720px-wide
                    // view gets a height of 290px.
                    layout.dimensionRatio = "h,360:145"
                }
            } else {
                headerConstraintSet.getConstraint(R.id.welfare_header_check_size).apply {
                    layout.dimensionRatio = "h,360:75"
                }
            }
            headerConstraintSet.applyTo(headerGroup)
            headerGroup.setConstraintSet(null)
            headerGroup.requestLayout()
            holder.continuousCheckInText.text = "$signedCount"
        } else if (holder is WelfareSignViewHolder) {
            // The items are rebuilt on every bind of this row, so notifyDataSetChanged alone
            // refreshes the grid.
            updateItems()
            bindSignButton(holder)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.welfare_item_header, parent, false)
            return WelfareHeaderViewHolder(view)
        }

        val view = inflater.inflate(R.layout.welfare_sign_list, parent, false)
        val viewHolder = WelfareSignViewHolder(view)
        // Seven columns; together with the span lookup in init, this is what makes gifts three
        // columns wide.
        viewHolder.signList.layoutManager = GridLayoutManager(context, 7)
        // No item animator, so replacing the data on each bind causes no change animations.
        viewHolder.signList.itemAnimator = null
        ItemSpacing(4)
        viewHolder.signList.addItemDecoration(FixedGridItemDecoration())
        viewHolder.signList.adapter = itemAdapter
        itemAdapter.bindToRecyclerView(viewHolder.signList)
        viewHolder.signParent.setOnClickListener {
            onCheckInClick?.invoke()
        }
        // Styles the button from the state stored at creation, before the first bind.
        bindSignButton(viewHolder)
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header type (0), and any other position is the grid type (1).
        return if (position == 0) 0 else 1
    }

    /* The welfare page's names for the state above. */
    var checkedIn: Boolean
        get() = isVideoMode
        set(value) { isVideoMode = value }
    /**
     * Assigning sign does not recompute selectedPosition or signedCount; only setData does.
     */
    var sign: WelfareSign?
        get() = welfareSign
        set(value) { welfareSign = value }
    var signedDays: Int
        get() = signedCount
        set(value) { signedCount = value }

    /** Today's entry: the first day of the list not yet signed. */
    val todayIndex: Int
        get() = welfareSign?.welfareList?.indexOfMatch { it.status != "signed" } ?: -1

    /** Rebinds both rows after the check-in state changed. */
    fun refreshState() = notifyDataSetChanged()
}
