/*
 * Caches the views of the check-in section row, found by id once per holder: a nested RecyclerView
 * for the sign list, the check-in action view and a FrameLayout parent.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.widget.CustomDrawableTextView
import com.lanmevia.i18n.app.R

class WelfareSignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val signList: RecyclerView = view.findViewById(R.id.welfare_sign_list)
    val signActionView: CustomDrawableTextView = view.findViewById(R.id.welfare_sign_in_action)
    val signParent: FrameLayout = view.findViewById(R.id.welfare_sign_in_parent)
}
