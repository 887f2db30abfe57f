/*
 * Fills each row of the item_vip_privilege_explain list with a Privilege's icon, title and
 * description. The adapter starts from an empty list.
 */
package com.evbetor.app.ui.vip.explain;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import ext.common.android.view.res.display.DensityUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import shared.data.api.model.Privilege;
import shared.util.android.common.CommonHelpers;

public final class PrivilegeExplainAdapter extends BaseQuickAdapter<Privilege, BaseViewHolder> {
    public PrivilegeExplainAdapter() {
        super(R.layout.item_vip_privilege_explain, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Privilege privilege) {
        // Both arguments are required: a null holder or a null privilege throws through the Kotlin
        // intrinsics instead of binding a blank row.
        if (baseViewHolder == null) {
            Intrinsics.throwParameterIsNullException("helper");
            throw null;
        } else if (privilege != null) {
            View view = baseViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "helper.itemView");
            // The icon field is passed as an Integer, so it is loaded as a resource id. The
            // request options combine the place_holder_cover and default_cover drawables before
            // the image goes into the cover view.
            DensityUtils.with(view.getContext()).load(Integer.valueOf(privilege.icon)).apply(((RequestOptions) CommonHelpers.placeholderOptions(R.drawable.place_holder_cover)).a(R.drawable.default_cover)).into((ImageView) baseViewHolder.getView(R.id.item_privilege_explain_cover));
            baseViewHolder.setText(R.id.item_privilege_explain_title, privilege.title).setText(R.id.item_privilege_explain_desc, privilege.desc);
        } else {
            Intrinsics.throwParameterIsNullException("privilege");
            throw null;
        }
    }
}
