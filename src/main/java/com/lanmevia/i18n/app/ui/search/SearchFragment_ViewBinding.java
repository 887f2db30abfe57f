/*
 * Fills a SearchFragment's result list, status layout, pop-up list group and list, and three
 * condition labels from the fragment's view. unbind nulls all seven fields after a one-time check
 * on the stored target. There is no single-argument constructor, so the caller must always pass
 * the root view that holds these ids.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.NewStatusLayout;
import com.lanmevia.i18n.app.R;

import x4.c_2;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * source must be the inflated fragment layout containing every id below, since nothing here
   * falls back to another root.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mSearchList = c_2.a(c_2.b(source, "field 'mSearchList'", R.id.search_result_list), R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
    target.mStatusLayout = c_2.a(c_2.b(source, "field 'mStatusLayout'", R.id.search_result_status), R.id.search_result_status, "field 'mStatusLayout'", NewStatusLayout.class);
    // mPopListGroup is the only field passed no class argument; it takes c_2.b's result directly.
    target.mPopListGroup = c_2.b(source, "field 'mPopListGroup'", R.id.pop_search_list_group);
    target.mPopList = c_2.a(c_2.b(source, "field 'mPopList'", R.id.pop_search_list), R.id.pop_search_list, "field 'mPopList'", RecyclerView.class);
    // The three condition fields are bound with TextView.class, so search_classify, search_sort
    // and search_status must stay text views in the layout.
    target.mConditionClassify = c_2.a(c_2.b(source, "field 'mConditionClassify'", R.id.search_classify), R.id.search_classify, "field 'mConditionClassify'", TextView.class);
    target.mConditionSort = c_2.a(c_2.b(source, "field 'mConditionSort'", R.id.search_sort), R.id.search_sort, "field 'mConditionSort'", TextView.class);
    target.mConditionStatus = c_2.a(c_2.b(source, "field 'mConditionStatus'", R.id.search_status), R.id.search_status, "field 'mConditionStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Reading target before nulling it means a repeated unbind fails with the cleared message
    // rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchList = null;
    target.mStatusLayout = null;
    target.mPopListGroup = null;
    target.mPopList = null;
    target.mConditionClassify = null;
    target.mConditionSort = null;
    target.mConditionStatus = null;
  }
}
