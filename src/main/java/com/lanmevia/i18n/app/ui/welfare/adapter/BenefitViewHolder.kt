/*
 * Caches the views of one benefit row so binding does not repeat findViewById: the reward and
 * caption texts, the action button, and a progress group made of a title, a max label and a bar.
 * BenefitsAdapter fills them and shows either the button or the progress group, never both.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coinCountView: TextView = view.findViewById(R.id.item_benefits_coin_count)
    val captionView: TextView = view.findViewById(R.id.item_benefits_caption)
    val actionView: TextView = view.findViewById(R.id.item_benefits_action)
    val progressGroup: View = view.findViewById(R.id.item_benefits_mission_progress_group)
    val progressTitle: TextView = view.findViewById(R.id.item_benefits_mission_progress_title)
    val progressMax: TextView = view.findViewById(R.id.item_benefits_mission_progress_max)
    val progressBar: ProgressBar = view.findViewById(R.id.item_benefits_mission_progress)
}
