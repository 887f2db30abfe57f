/*
 * Holds the icon and title views of one menu row and passes a row tap to onClick with the Bundle
 * the adapter last bound.
 */
package com.lanmevia.i18n.app.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R

class ExternalWebMenuViewHolder(
    itemview: View,
    private val onClick: (Bundle) -> Unit
) : RecyclerView.ViewHolder(itemview) {

    val icon: ImageView = itemView.findViewById(R.id.icon)!!
    val title: TextView = itemView.findViewById(R.id.title)!!
    var item: Bundle? = null

    init {
        itemView.setOnClickListener {
            // Taps before any bind are ignored.
            item?.let {
                onClick(it)
            }
        }
    }
}
