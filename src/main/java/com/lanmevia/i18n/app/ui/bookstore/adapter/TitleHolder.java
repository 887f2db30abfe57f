package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder extends RecyclerView.ViewHolder {
    /**
     * The view type constant for title rows.
     */
    public static final int TYPE_TITLE = 0;

    @BindView
    public TextView name;

    @BindView
    public LimitChronometer chronometer;

    /**
     * hint and interval are bound as plain View, so they offer only View methods without a cast.
     */
    @BindView
    public View hint;

    @BindView
    public View interval;

    @BindView
    public TextView more;

    public TitleHolder(View itemView) {
        super(itemView);
        ButterKnife.a(itemView, this);
    }
}
