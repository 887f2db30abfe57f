/*
 * Lays out the VIP privileges as a two-column grid, one cell per Privilege in the public items
 * list. Each cell shows the privilege's title and description and loads its icon from a drawable
 * resource id. Callers change items directly, and getItemCount reads its size each time. The
 * adapter therefore has to be notified after a change for the grid to refresh.
 */
package com.evbetor.app.ui.vip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import shared.util.ui.display.metrics.density.DensityUtils;

import com.core.domain.model.Privilege;

import h1.a.a.d.c;

import java.util.ArrayList;
import java.util.List;

public class PrivilegesAdapter extends DelegateAdapter.Adapter {
    /**
     * Starts empty, so this section shows no cells until the list is filled.
     */
    public List<Privilege> items = new ArrayList<>();

    public class Holder extends RecyclerView.ViewHolder {
        public TextView desc;
        public AppCompatImageView imageView;
        public TextView title;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Context context = viewHolder.itemView.getContext();
        Holder holder = (Holder) viewHolder;
        // Positions map one-to-one onto items, so every bound position must be within the list's
        // current size.
        Privilege privilege = this.items.get(i);
        holder.title.setText(privilege.getTitle());
        holder.desc.setText(privilege.getDesc());
        // The icon is a drawable resource id, boxed as an Integer for the image request rather
        // than given as a URL.
        c<Drawable> request = DensityUtils.glideWith(context).a(Integer.valueOf(privilege.getIconRes()));
        request.a(h.e.a.n.k.e.c.b());
        request.a(holder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_privilege, viewGroup, false);
        // Marking the cell clickable makes it consume touch events, even though no listener is
        // attached here.
        inflate.setClickable(true);
        return new Holder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        // All cells share type 1, which differs from the header and title sections.
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with a 19dp left margin and a 1dp horizontal gap. Auto-expand is off, so a
        // lone cell in the last row keeps its column width instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginLeft((int) DensityUtils.dpToPx(19.0f));
        gridLayoutHelper.setHGap(DensityUtils.dpToPxInt(1));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }
}
