package com.lanmevia.i18n.app.ui.bookrecommend;

import androidx.fragment.app.f1_2;
import androidx.lifecycle.v_2;

import app.holder.ObjectHolder;

import java.util.List;

public final class BookRecommendAdapter extends j2.a_2 {

    public ObjectHolder imageLoader;

    public List items;

    @Override
    public final int getItemCount() {
        // items must be set before the count is queried, or this throws NullPointerException.
        return this.items.size();
    }

    public BookRecommendAdapter(f1_2 fragmentManager, v_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
