/*
 * Shows menu entries in a RecyclerView, with each Bundle supplying an icon URL loaded by Glide and
 * a title. Holders created here get the click callback and pass back the Bundle bound to them.
 */
package com.lanmevia.i18n.app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmevia.i18n.app.R

class ExternalWebMenuAdapter(
    private val onClick: (Bundle) -> Unit
) : RecyclerView.Adapter<ExternalWebMenuViewHolder>() {

    /**
     * Typed Any but read back as Bundle, so every element added must be a Bundle or binding throws
     * ClassCastException.
     */
    val items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ExternalWebMenuViewHolder, position: Int) {
        val item = items[position] as Bundle
        holder.item = item
        Glide.with(holder.icon)
            .load(item.getString("icon"))
            .into(holder.icon)

        holder.title.text = item.getString("title")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalWebMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false)
        return ExternalWebMenuViewHolder(view, onClick)
    }
}
