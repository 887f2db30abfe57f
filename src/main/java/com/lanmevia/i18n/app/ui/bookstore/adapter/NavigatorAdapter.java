/*
 * Shows a list of navigation entries, each as an icon loaded from a URL next to a text label. The
 * public items list is the data source, and changes to it appear only after the adapter is
 * notified, which nothing here does. Rows are inflated from store_item_navigation and wrapped in
 * NavigatorHolder.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;

import image.ImageLoader;

import model.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public final class NavigatorAdapter extends RecyclerView.Adapter {
    /**
     * The initial capacity of 6 only sizes the backing array; the list still grows past six
     * entries.
     */
    public List<NavigationItem> items = new ArrayList<>(6);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NavigatorHolder instances.
        NavigatorHolder navigatorHolder = (NavigatorHolder) holder;
        Context context = navigatorHolder.itemView.getContext();
        NavigationItem item = items.get(position);

        navigatorHolder.name.setText(item.name);
        // The icon is loaded from item.iconUrl into the row's ImageView using the row's own
        // context.
        ImageLoader.with(context).load(item.iconUrl)
            .into(navigatorHolder.icon);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.store_item_navigation, parent, false);
        view.setClickable(true);
        return new NavigatorHolder(view);
    }

    public static class NavigatorHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView icon;
        @BindView
        TextView name;

        public NavigatorHolder(View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }
    }
}
