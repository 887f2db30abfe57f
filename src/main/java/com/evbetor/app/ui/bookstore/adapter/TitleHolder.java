/*
 * Holds the views of a store section title row: a name, a LimitChronometer, and two plain views
 * for a hint and an interval. getLayoutId gives callers the layout to inflate for this holder.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evbetor.app.ui.bookstore.widget.LimitChronometer;
import com.lanmevia.i18n.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public LimitChronometer chronometer;
    public View hint;
    public View interval;

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor makes all four fields usable as soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Static, so an adapter can inflate the row before any holder exists.
     */
    public static int getLayoutId() {
        return R.layout.store_item_title;
    }
}
