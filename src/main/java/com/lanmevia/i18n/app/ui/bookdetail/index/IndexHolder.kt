/*
 * Caches a row's name and lock views once per inflated row; the !! fails at construction if the
 * layout lacks either view.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanmevia.i18n.app.R

class IndexHolder(view: View) {
    val nameView = view.findViewById<TextView>(R.id.item_index_name)!!

    val lockView = view.findViewById<ImageView>(R.id.item_vip_lock)!!
}
