package com.evbetor.app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import r0.b.c;

/**
 * Takes an explicit source root because the fragment binds against its inflated rootView, not a
 * window.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment_ViewBinding(SearchFragment target, View source) {

        target.mSearchList = c.c(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
        target.mStatusLayout = c.c(source, R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
    }
}
