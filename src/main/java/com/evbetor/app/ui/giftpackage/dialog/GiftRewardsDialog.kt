/*
 * Shows a full-screen dialog, with a transparent background, that lists gift rewards in a
 * RecyclerView. The caller hands over the list through setGifts before the dialog is shown.
 * onViewCreated copies that list into a private adapter, wires two views to dismiss the dialog and
 * adds an item decoration. onActivityCreated removes the title bar and stretches the window to
 * fill its parent. Each row is sized from the list's own height, so a fixed number of rows fit on
 * screen.
 */
package com.evbetor.app.ui.giftpackage.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.domain.model.GiftReward
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lanmevia.i18n.app.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_gift_rewards.*

class GiftRewardsDialog : DialogFragment() {

    // Must be set through setGifts before the view is created; onViewCreated reads it, and
    // dismisses the dialog when it was never set, as after the process is recreated.
    private lateinit var gifts: List<GiftReward>

    // Only the reference is stored here. The list is read once, in onViewCreated, so calling this
    // after the view exists does not change the rows already shown.
    fun setGifts(gifts: List<GiftReward>) {
        this.gifts = gifts
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_gift_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::gifts.isInitialized) {
            dismiss()
            return
        }
        // A retained instance keeps the gifts field across configuration changes, so a rotation
        // does not fall into the dismiss branch above.
        setRetainInstance(true)
        // Both gift_reward_view and gift_reward_cancel close the dialog.
        gift_reward_view.setOnClickListener { dismiss() }
        gift_reward_cancel.setOnClickListener { dismiss() }
        gift_rewards_list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = GiftRewardAdapter()
        gift_rewards_list.adapter = adapter
        // The adapter list is cleared and refilled from gifts before notifying, so the rows show a
        // copy of the list's contents at this moment.
        adapter.apply {
            items.clear()
            items.addAll(gifts)
            notifyDataSetChanged()
        }
        gift_rewards_list.addItemDecoration(GiftRewardItemDecoration())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestFeature has to run before the window's content is set, which happens inside
        // super.onActivityCreated; calling it afterwards throws, which is why it comes first.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // The transparent background and the MATCH_PARENT size leave only the inflated layout
        // visible, covering the whole screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    private class GiftRewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById<View>(R.id.gift_reward_title) as TextView
        val descView: TextView = view.findViewById<View>(R.id.gift_reward_desc) as TextView
        val imageView: ImageView = view.findViewById<View>(R.id.gift_reward_image) as ImageView
    }

    private class GiftRewardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: MutableList<GiftReward> = mutableListOf()

        /**
         * The cast holds because onCreateViewHolder only ever creates GiftRewardViewHolder. Glide
         * is bound to the row view and cross-fades the image in.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GiftRewardViewHolder).apply {
                val item = items[position]
                titleView.text = item.title
                descView.text = item.desc
                Glide.with(holder.itemView)
                    .load(item.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GiftRewardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gift_rewards, parent, false)
            ).apply {
                // Each row is a quarter of the RecyclerView's current height and its full width.
                // For example, a list 1200 px tall gives rows 300 px high.
                itemView.layoutParams.apply {
                    height = parent.height / 4
                    width = parent.width
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
