/*
 * Fills a SearchHintFragment's history area, history container, clear control, recommended list,
 * hot container and list title from a root view by plain findViewById, then lets unbind null the
 * same six fields once. mHistoryArea and mHistoryClear are stored without a class argument; the
 * other four go through c_2.a with their id, label and expected class.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import elritix.io.component.widget.FlowLayout;

import x4.c_2;

public final class SearchHintFragment_ViewBinding implements Unbinder {
  private SearchHintFragment target;
  /**
   * Only this two-argument form exists, so the fragment passes its own inflated view as source.
   */
  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    this.target = target;
    // Views in this layout are optional, so they are looked up without the required-view check
    target.mHistoryArea = source.findViewById(R.id.search_hint_history);
    int ignored = c_2.a;
    target.mHistoryContainer = c_2.a(source.findViewById(R.id.search_history_container), R.id.search_history_container, "field 'mHistoryContainer'", FlowLayout.class);
    target.mHistoryClear = source.findViewById(R.id.search_history_clear);
    target.mRecommendList = c_2.a(source.findViewById(R.id.search_hint_recommend_list), R.id.search_hint_recommend_list, "field 'mRecommendList'", RecyclerView.class);
    target.mHotContainer = c_2.a(source.findViewById(R.id.search_hint_hot_container), R.id.search_hint_hot_container, "field 'mHotContainer'", FlowLayout.class);
    target.mListTitle = c_2.a(source.findViewById(R.id.search_hint_recommend_list_title), R.id.search_hint_recommend_list_title, "field 'mListTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHintFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryArea = null;
    target.mHistoryContainer = null;
    target.mHistoryClear = null;
    target.mRecommendList = null;
    target.mHotContainer = null;
    target.mListTitle = null;
  }
}
