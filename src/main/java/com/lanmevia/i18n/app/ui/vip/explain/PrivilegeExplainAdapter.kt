/*
 * Binds each PrivilegeItem to a list row: Glide loads its image resource into the cover view, and
 * its title and description fill two text views.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R
import app.model.PrivilegeItem

/**
 * Starts with an empty mutable list; the fragment supplies rows through setNewData or addData.
 */
class PrivilegeExplainAdapter : BaseQuickAdapter<PrivilegeItem, BaseViewHolder> (R.layout.item_vip_privilege_explain, mutableListOf())  {

    override fun convert(helper: BaseViewHolder, privilege: PrivilegeItem) {
        // Shows the placeholder cover while loading and falls back to default_cover if the load
        // fails.
        Glide.with(helper.itemView.context)
            .load(privilege.imageResource)
            .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(helper.getView<ImageView>(R.id.item_privilege_explain_cover))
        helper
            .setText(R.id.item_privilege_explain_title, privilege.title)
            .setText(R.id.item_privilege_explain_desc, privilege.description)
    }

}
