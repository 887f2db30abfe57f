/*
 * Feeds a vlayout delegate list with benefit tasks shown under one title row. setBenefits (or
 * setData) rebuilds items from a Benefits object, using either the once-only list or the reuse and
 * welfare lists, then refreshes everything. updateBenefitState (or markReceived) later swaps one
 * item for a copy with a new status and refreshes that row alone. Whenever items is non-empty,
 * position 0 is the title, so a list position is an item index plus one; getItemCount,
 * getItemViewType, onBindViewHolder and updateBenefitState all rely on that offset. Each row is
 * drawn from its item's statusCode.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.evbetor.app.view.BannerClickListener
import com.lanmevia.i18n.app.R
import app.model.BenefitItem
import app.model.Benefits

class BenefitsAdapter(private val context: Context) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only BenefitItem rows and has no entry for the title, so items[i] is shown at position
     * i + 1.
     */
    val items = arrayListOf<BenefitItem>()
    /**
     * Title text for position 0; setBenefits sets it only when it adds items, so otherwise it
     * keeps its previous value.
     */
    private var headerText: String = ""

    var callback: ((position: Int) -> Unit)? = null

    /**
     * Clears items, then fills them from one source. Once mode keeps only once-list items whose
     * statusCode is not already_received. The other mode puts reuse-list items first, each marked
     * completed, then the welfare-list items. It adds nothing when the welfare list is empty. If
     * nothing is added, the adapter reports zero rows, title included.
     */
    fun setBenefits(benefits: Benefits, isOnceTask: Boolean) {
        items.clear()
        if (isOnceTask) {
            // check done all
            if (benefits.onceList.isNotEmpty()) {
                // Scans until the first item not yet received, so hasUncompleted ends true only if
                // one exists. Elements that are not BenefitItem are skipped here and below.
                val id = benefits.onceList.filterIsInstance<BenefitItem>().iterator()
                var hasUncompleted = false
                while (id.hasNext()) {
                    if (id.next().statusCode != "already_received") {
                        hasUncompleted = true
                        break
                    }
                }

                if (hasUncompleted) {
                    headerText = context.getString(R.string.benefits_mission_praise_hint)
                    // Example: statuses receive, already_received and hang_in_the_air give two
                    // rows, in their original order.
                    items.addAll(benefits.onceList.filterIsInstance<BenefitItem>().filter { it.statusCode != "already_received" })
                }
            }
        } else {
            val reuse = arrayListOf<BenefitItem>()
            // Sets completed on the reuse-list objects themselves, not on copies, so the flag
            // stays on them after this call; onBindViewHolder and updateBenefitState read it.
            reuse.addAll(benefits.reuseList.filterIsInstance<BenefitItem>().map {
                it.completed = true
                it
            })
            val welfareList = benefits.welfareList
            if (welfareList.isNotEmpty()) {
                headerText = context.getString(R.string.benefits_mission_day_hint)
                reuse.addAll(welfareList.filterIsInstance<BenefitItem>())
                items.addAll(reuse)
            }
        }

        // A full refresh is used because both the row count and the title can change.
        notifyDataSetChanged()
    }

    /**
     * Finds the first item with this id and replaces it with a copy carrying a new status; ids
     * below zero and ids not in items change nothing. A completed item with repeats left goes back
     * to hang_in_the_air, and any other item becomes already_received.
     */
    fun updateBenefitState(id: Int) {
        if (id < 0) {
            return
        }
        items.forEachIndexed { index, it ->
            if (it.id == id) {
                // Example: taskReuseNum 3 and taskFinishNum 1 give 2, so repeats remain; 3 and 3
                // give 0. The counts themselves are not changed here.
                val hasReuse = it.taskReuseNum - it.taskFinishNum > 0
                if (it.completed && hasReuse) {
                    val bean = it.copy(statusCode = "hang_in_the_air")
                    // The copy is given the original's completed flag explicitly so the reuse
                    // marking carries over to the new object.
                    bean.completed = it.completed
                    items[index] = bean
                } else {
                    val bean = it.copy(
                        statusCode = "already_received",
                    )
                    bean.completed = it.completed
                    items[index] = bean
                }
                // Plus one skips the title row at position 0.
                notifyItemChanged(index + 1)
                return
            }
        }
    }

    /** The page's name for [setBenefits]. */
    fun setData(benefits: Benefits, isOnceTask: Boolean) = setBenefits(benefits, isOnceTask)

    /** The page's name for [updateBenefitState]: the reward of task [id] was received. */
    fun markReceived(id: Int) = updateBenefitState(id)

    // One extra row for the title at position 0
    override fun getItemCount(): Int {
        // An empty list yields no rows at all, so the title is hidden too.
        return if (items.isEmpty()) {
            0
        } else {
            items.size + 1
        }
    }

    /**
     * Lays this adapter's rows out as a single linear run inside the vlayout layout.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 4 is the type getItemViewType gives position 0; any other type is inflated as a benefit
        // row.
        return if (viewType == 4) {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.welfare_item_benefit_title, parent, false)
            BenefitTitleViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_benefits, parent, false)
            val holder = BenefitViewHolder(rootView)
            // The listener is attached once per created holder, not on every bind, and it receives
            // this adapter, 11 and the holder.
            holder.actionView.setOnClickListener(
                BannerClickListener(this, 11, holder)
            )
            holder
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        if (holder is BenefitTitleViewHolder) {
            holder.indicatorText.text = headerText
        } else if (holder is BenefitViewHolder) {
            // Minus one maps the list position back to an items index past the title.
            val item = items[position - 1]
            val completed = item.completed
            val unit = item.unit
            val reward = item.rewardValue

            holder.apply {
                // Example: reward 50, unit coins and 1 of 3 done show +50 coins (1/3) for a
                // completed item, and +50 coins otherwise.
                if (completed) {
                    coinCountView.text =
                        "+$reward $unit (${item.taskFinishNum}/${item.taskReuseNum})"
                } else {
                    coinCountView.text = "+$reward $unit"
                }

                captionView.text = item.taskName

                val statusCode = item.statusCode
                val progressGroup = holder.progressGroup
                val action = holder.actionView
                // "cancel" and unknown statuses hide both the progress group and the button.
                progressGroup.visibility = View.GONE
                action.visibility = View.GONE
                when (statusCode) {
                    "already_received" -> {
                        progressGroup.visibility = View.GONE
                        action.visibility = View.VISIBLE
                        // Received: a disabled button with the received label.
                        action.setBackgroundResource(R.drawable.bg_border_accent)
                        action.setTextColor(Color.parseColor("#767676"))
                        action.text = context.getString(R.string.benefits_received)
                        action.isEnabled = false
                    }
                    "cancel" -> {
                    }
                    "receive" -> {
                        progressGroup.visibility = View.GONE
                        action.visibility = View.VISIBLE
                        // Ready to claim: an enabled button with the accomplish label.
                        action.setBackgroundResource(R.drawable.bg_border_mission_proceed)
                        action.setTextColor(Color.WHITE)
                        action.text = context.getString(R.string.benefits_accomplish)
                        action.isEnabled = true
                    }
                    "hang_in_the_air" -> {
                        val max = item.max
                        // With a positive max the row shows progress instead of a button; for
                        // example, progress 4, max 10 and progressUnit min show 4 and /10min. With
                        // max 0 or below, the enabled button shows the item's actionName.
                        if (max > 0) {
                            progressGroup.visibility = View.VISIBLE
                            action.visibility = View.GONE

                            progressBar.also {
                                val progress = item.progress
                                it.progress = progress
                                it.max = max
                                progressMax.text = "/$max${item.progressUnit}"
                                progressTitle.text = progress.toString()
                            }
                        } else {
                            progressGroup.visibility = View.GONE
                            action.visibility = View.VISIBLE
                            action.setTextColor(
                                ContextCompat.getColorStateList(
                                    context,
                                    R.color.selecter_mission_peroceed_text_color
                                )
                            )
                            action.text = item.actionName
                            action.setBackgroundResource(R.drawable.selecter_mission_peroceed)
                            action.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the title type; every other position is a benefit row.
        return if (position == 0) {
            4
        } else {
            5
        }
    }
}
