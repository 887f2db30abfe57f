/*
 * Binds SearchHintFragment's five view fields by id from the inflated view, and
 * ButterKnife.bind(this, rootView) in the fragment reaches this constructor. Every lookup is
 * required, so a layout missing one of the ids fails at bind time, and the message names the
 * quoted field.
 */
package com.evbetor.app.ui.search;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.Utils;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {
    private SearchHintFragment target;

    public SearchHintFragment_ViewBinding(
            SearchHintFragment target, View source) {
        this.target = target;
        target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
        // The AsType lookups also check the view's class, so these ids must point at a
        // LinearLayoutCompat, a RecyclerView and a FlowLayout.
        target.mHistoryContainer =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.search_history_container,
                        "field 'mHistoryContainer'",
                        LinearLayoutCompat.class);
        target.mHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear'");
        target.mRecommendList =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.search_hint_recommend_list,
                        "field 'mRecommendList'",
                        RecyclerView.class);
        target.mHotContainer =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.search_hint_hot_container,
                        "field 'mHotContainer'",
                        FlowLayout.class);
    }

    @Override
    public void unbind() {
        SearchHintFragment target = this.target;
        // A second unbind finds target already null and returns, so unbinding twice does nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        // Only the view fields are cleared; the listeners set in onCreateView stay on the views.
        target.mHistoryArea = null;
        target.mHistoryContainer = null;
        target.mHistoryClear = null;
        target.mRecommendList = null;
        target.mHotContainer = null;
    }

}
