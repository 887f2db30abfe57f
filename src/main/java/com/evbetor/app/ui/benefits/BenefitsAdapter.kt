/*
 * Binds benefit task rows: title, caption, unit and a reward count with a plus sign, then a state
 * badge chosen by the task's status code. Each of the three known codes sets a label, a text
 * colour, a rounded top-to-bottom gradient under a top-border drawable, and the visibility of the
 * accomplish marker. Null or unknown codes go through clearState. Item ids come from task ids, so
 * the list can use stable ids.
 */
package com.evbetor.app.ui.benefits

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.BenefitItem
import com.lanmevia.i18n.app.R
import toolkit.android.ui.util.DensityUtils

class BenefitsAdapter : BaseQuickAdapter<BenefitItem, BaseViewHolder>(R.layout.item_benefits) {

  override fun convert(helper: BaseViewHolder, item: BenefitItem) {
    bindItem(helper, item)
  }

  private fun bindItem(helper: BaseViewHolder, item: BenefitItem) {
    val context = helper.itemView.context
    helper.setText(R.id.item_benefits_title, item.taskName)
        .setText(R.id.item_benefits_caption, item.desc)
        .setText(R.id.item_benefits_coin_type, item.unit)
        .setText(R.id.item_benefits_coin_count, String.format("+%s", item.rewardValue))

    val state = helper.getView<TextView>(R.id.item_benefits_state)
    val stateGroup = helper.getView<View>(R.id.item_benefits_state_group)
    val code = item.statusCode
    // A null status clears the state label, background and accomplish marker.
    if (code == null) {
      clearState(helper, state, stateGroup)
    } else {
      // Codes other than these three, like null, clear the state views.
      when (code) {
        "receive" -> {
          state.setTextColor(Color.parseColor("#E88180"))
          state.text = "立即领取"
          // The gradient runs from its first colour at the top to the state colour at the bottom,
          // with 3dp corners converted to pixels.
          val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
              intArrayOf(0xffffff, Color.parseColor("#E88180")))
          drawable.cornerRadius = DensityUtils.dpToPx(3f)
          // LayerDrawable draws in array order, so the border drawable is painted over the
          // gradient.
          stateGroup.background = LayerDrawable(arrayOf<Drawable?>(drawable, ContextCompat.getDrawable(
              context, R.drawable.bg_benefit_border_top)))
          // Only this state hides the accomplish marker, while the other two known codes show it.
          helper.setGone(R.id.item_benefits_state_accomplish, true)
        }
        "already_received" -> {
          state.setTextColor(Color.parseColor("#999999"))
          state.text = "已领取"
          val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
              intArrayOf(0xffffff, Color.parseColor("#999999")))
          drawable.cornerRadius = DensityUtils.dpToPx(3f)
          stateGroup.background = LayerDrawable(arrayOf<Drawable?>(drawable, ContextCompat.getDrawable(
              context, R.drawable.bg_benefit_border_top)))
          helper.setGone(R.id.item_benefits_state_accomplish, false)
        }
        "hang_in_the_air" -> {
          // This state takes its colour from the accent colour resource instead of a fixed hex
          // value.
          state.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
          state.text = "进行中"
          val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
              intArrayOf(0xffffff, ContextCompat.getColor(context, R.color.colorAccent)))
          drawable.cornerRadius = DensityUtils.dpToPx(3f)
          stateGroup.background = LayerDrawable(arrayOf<Drawable?>(drawable, ContextCompat.getDrawable(
              context, R.drawable.bg_benefit_border_top)))
          helper.setGone(R.id.item_benefits_state_accomplish, false)
        }
        else -> {
          clearState(helper, state, stateGroup)
        }
      }
    }
  }

  /**
   * Rows are recycled, so every state that sets the label, background or marker needs this reset.
   * Without it, a reused row would keep a previous task's badge.
   */
  private fun clearState(helper: BaseViewHolder, state: TextView, stateGroup: View) {
    state.text = ""
    stateGroup.background = null
    helper.getView<View>(R.id.item_benefits_state_accomplish).visibility = View.GONE
  }


  /**
   * Ids are the tasks' ids, matching the stable ids BenefitsFragment turns on; rows that are no
   * task (the header) have none.
   */
  override fun getItemId(position: Int): Long =
      getItem(position - headerLayoutCount)?.id?.toLong() ?: RecyclerView.NO_ID

  /**
   * Counts tasks only, so header rows added to the adapter are not included.
   */
  val dataSize: Int
    get() = data.size
}
