/*
 * Holds the views of a store section's title row: its name, a LimitChronometer, a hint view, an
 * interval view and a "more" label. ButterKnife.bind fills them from the ids in the annotations.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_TITLE = 0;

    @BindView(R.id.store_item_title_name)
    public TextView name;

    @BindView(R.id.store_item_title_chronometer)
    public LimitChronometer chronometer;

    @BindView(R.id.store_item_title_hint)
    public View hint;

    @BindView(R.id.store_item_title_interval)
    public View interval;

    @BindView(R.id.item_recommend_more)
    public TextView more;

    public TitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
