/*
 * Shows two fixed help entries, a service entry and an explanation entry, as a two-column vlayout
 * grid section. No data list is involved. Binding chooses the text and icon from the position
 * alone, and getItemCount is fixed at 2.
 */
package com.evbetor.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import lib.core.display.metrics.dimen.util.DensityUtils;

public class UserHelperAdapter extends DelegateAdapter.Adapter {

    public class Holder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        Context context = holder.itemView.getContext();
        // Position 0 is the service entry. Every other position, which with a count of 2 means
        // only position 1, is the explanation entry.
        if (position == 0) {
            holder2.title.setText(context.getString(R.string.diamond_vip_user_help_service));
            holder2.icon.setImageResource(R.drawable.ic_vip_help_service);
            return;
        }
        holder2.title.setText(context.getString(R.string.diamond_vip_help_text));
        holder2.icon.setImageResource(R.drawable.ic_vip_help_explain);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_user_help, parent, false);
        view.setClickable(true);
        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Both entries report view type 9.
        return 9;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with 19dp padding on each side and an 11dp gap, so both entries sit side by
        // side on one row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setPaddingLeft(DensityUtils.dp2px(19));
        layoutHelper.setPaddingRight(DensityUtils.dp2px(19));
        layoutHelper.setHGap(DensityUtils.dp2px(11));
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Fixed at 2 to match the two cases in onBindViewHolder. A larger count would repeat the
        // explanation entry.
        return 2;
    }
}
