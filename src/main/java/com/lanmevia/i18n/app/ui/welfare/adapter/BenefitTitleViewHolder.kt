/*
 * Holds the two views of a benefits-list title row, the indicator group and its text, looked up
 * once when the row is created.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

class BenefitTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val indicatorGroup: View = view.findViewById(R.id.magic_indicator_single_group)
    val indicatorText: TextView = view.findViewById(R.id.magic_indicator_single)
}
