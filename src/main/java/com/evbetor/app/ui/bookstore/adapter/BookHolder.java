/*
 * Holds the views of one book row in the store list, with every field public so an adapter can
 * fill them directly.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BookHolder extends RecyclerView.ViewHolder {

    public ImageView cover;
    public TextView name;
    public TextView tag;
    public TextView status;
    public TextView desc;
    public TextView category;
    public TextView words;
    public TextView readNumber;

    public BookHolder(@NonNull View itemView) {
        super(itemView);
        // Binding runs in the constructor, so all eight view fields are filled from itemView as
        // soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }

}
