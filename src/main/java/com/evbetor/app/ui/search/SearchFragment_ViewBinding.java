/*
 * Assigns SearchFragment's result list and status layout from the inflated view and nulls them on
 * unbind; onCreateView supplies rootView through ButterKnife.bind.
 */
package com.evbetor.app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type.
        target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSearchList = null;
        target.mStatusLayout = null;
    }
}
