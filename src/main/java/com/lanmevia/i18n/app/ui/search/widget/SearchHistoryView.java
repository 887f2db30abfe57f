/*
 * A row view that shows one past search keyword by writing it into keywordView, which must be
 * assigned before setKeyword is called.
 */
package com.lanmevia.i18n.app.ui.search.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchHistoryView extends LinearLayout{

    public TextView keywordView;

    protected SearchHistoryView() {
        super(null);
    }

    public void setKeyword(String keyword) {
        keywordView.setText(keyword);
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {

    }
}
