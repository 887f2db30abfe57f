/*
 * Lays out privileges as a two-column grid, with one cell per Privilege showing its icon, title
 * and description. The public privileges list is the only data source: getItemCount reads its size
 * and onBindViewHolder indexes it by position, so changes to the list appear as rows are bound
 * again.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import imageloader.ImageLoader;

import density.DensityUtils;

import model.Privilege;

import java.util.ArrayList;
import java.util.List;

import transition.ImageTransitions;

public final class PrivilegesAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts empty, so the grid has no cells until callers fill or replace the list.
     */
    public List<Privilege> privileges = new ArrayList<>();

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_privilege, parent, false);
        // Marks every cell clickable, so the item view takes touch events itself.
        view.setClickable(true);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Holder privilegeHolder = (Holder) holder;
        final Context context = privilegeHolder.itemView.getContext();
        // position must lie within privileges; if the list shrinks and the grid is not refreshed,
        // get throws IndexOutOfBoundsException.
        final Privilege privilege = privileges.get(position);
        privilegeHolder.title.setText(privilege.title);
        privilegeHolder.desc.setText(privilege.description);
        ImageLoader.with(context)
                .t(privilege.icon)
                .U(ImageTransitions.defaultTransition())
                .L(privilegeHolder.imageView);
    }

    @Override
    public final int getItemCount() {
        return privileges.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        final GridLayoutHelper helper;
        helper = new GridLayoutHelper(2);
        helper.setMarginLeft((int) DensityUtils.dpToPx(19.0F));

        helper.setHGap(DensityUtils.dpToPxInt(1));
        helper.setIgnoreExtra(true);
        // With auto-expand off, a lone cell in the last row keeps its one-column width: five
        // privileges give rows of 2, 2 and 1, and the last cell stays one column wide.
        helper.setAutoExpand(false);
        return helper;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView AppCompatImageView imageView;
        @BindView TextView desc;
        @BindView TextView title;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
