/*
 * Shows store navigation entries as cells built from the store_item_navigation layout, each
 * showing an entry's name and icon. StoreNavigatorAdapter creates this adapter inside its own
 * item, replaces the items list directly and then calls notifyDataSetChanged. Each bind reads its
 * entry through getItem.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import base.domain.data.model.StoreNavigation;

import java.util.ArrayList;
import java.util.List;

public class NavigatorAdapter extends RecyclerView.Adapter<NavigatorAdapter.NavigatorHolder> {

    /**
     * The capacity of 6 is only a sizing hint. The owning adapter swaps in its own list, so code
     * holding this initial list will not see later entries.
     */
    public List<StoreNavigation> items = new ArrayList<>(6);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public StoreNavigation getItem(int position) {
        // Positions come from getItemCount, so they stay within the list; an index outside it
        // throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @NonNull
    @Override
    public NavigatorAdapter.NavigatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_item_navigation, parent, false);
        // Taps are picked up by the NavigatorTouchListener that StoreNavigatorAdapter adds to the
        // enclosing list.
        view.setClickable(true);
        return new NavigatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigatorHolder holder, int position) {
        Context context = holder.itemView.getContext();
        StoreNavigation item = getItem(position);
        holder.name.setText(item.name);
        x1.b(context)
                .a(item.icon)
                .a(holder.icon);
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class NavigatorHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public NavigatorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
