/*
 * Caches the views of the welfare header row, the continuous check-in text and the header group,
 * found by id when the holder is built.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

class WelfareHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val continuousCheckInText: TextView = view.findViewById(R.id.welfare_header_continuous_check_in)
    val headerGroup: ConstraintLayout = view.findViewById(R.id.welfare_header_group)
}
