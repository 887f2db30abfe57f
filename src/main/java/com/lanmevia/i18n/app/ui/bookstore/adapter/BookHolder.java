/*
 * Row holder for a book entry in the store list, with fields for the cover, name, tag, status,
 * description, category, word count and read count. BookHolder_ViewBinding fills these fields from
 * the row's view.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BookHolder extends RecyclerView.ViewHolder {
    @BindView
    ImageView cover;

    @BindView
    TextView name;

    @BindView
    TextView tag;

    @BindView
    TextView status;

    @BindView
    TextView desc;

    @BindView
    TextView category;

    @BindView
    TextView words;

    @BindView
    TextView readNumber;

    public BookHolder(View itemView) {
        super(itemView);
        ButterKnife.a(itemView, this);
    }
}
