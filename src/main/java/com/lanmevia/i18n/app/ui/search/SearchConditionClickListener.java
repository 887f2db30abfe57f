/*
 * Toggles the drop-down condition panel under the search results for one of three filter headers:
 * type 0 is classify, 1 is sort and any other type is status. When the panel is hidden, a click
 * loads that header's string array, takes the selected index from the clicked view's tag,
 * highlights the header with the entry's label, fills the shared conditionAdapter and shows the
 * panel. When the panel is already showing, any header click closes it and resets all three
 * indicators instead of switching to the other list. The three headers share one panel and one
 * adapter, so only one list is shown at a time.
 */
package com.lanmevia.i18n.app.ui.search;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.R;

public final class SearchConditionClickListener implements View.OnClickListener {
  /**
   * Picks the header: 0 is classify, 1 is sort, and any other value is status.
   */
  public final int type;
  public final SearchResultFragment fragment;
  /**
   * Set as the right-hand drawable of the header that opens the panel; setCompoundDrawables draws
   * it only within bounds already set on it.
   */
  public final Drawable selectedDrawable;
  /**
   * Put back on the headers that are not active, and on all three when the panel closes.
   */
  public final Drawable defaultDrawable;

  public SearchConditionClickListener(SearchResultFragment fragment, Drawable selectedDrawable,
      Drawable defaultDrawable, int type) {
    this.type = type;
    this.fragment = fragment;
    this.selectedDrawable = selectedDrawable;
    this.defaultDrawable = defaultDrawable;
  }

  @Override public final void onClick(View view) {
    SearchResultFragment searchResultFragment = fragment;
    String[] conditions;
    String label;
    int index;
    TextView targetTextView;
    int highlightColor;
    // Each condition entry carries its label between the first and the last comma.
    switch (type) {
      default:
        // GONE means no list is open, so this click opens the status list; any other visibility is
        // treated as open.
        if (searchResultFragment.popSearchGroup.getVisibility() == View.GONE) {
          conditions = searchResultFragment.requireContext().getResources().getStringArray(R.array.search_condition_status);
          // The tag must already hold an Integer; a null tag throws NullPointerException on
          // unboxing, and an index past the array's end throws ArrayIndexOutOfBoundsException.
          index = (Integer) view.getTag();
          // -1 marks a header with no choice yet; it becomes 0 and is written back, so the next
          // open finds 0 directly.
          if (index == -1) {
            index = 0;
            view.setTag(index);
          }
          label = conditions[index];
          // Each entry needs at least two commas; with one, the start index passes the end index
          // and substring throws. For example, "x,Latest,y" gives "Latest".
          label = label.substring(label.indexOf(",") + 1, conditions[index].lastIndexOf(","));
          targetTextView = searchResultFragment.statusView;
          highlightColor = Color.parseColor("#EB5567");
          targetTextView.setText(label);
          // The highlight color is parsed from its hex string on every open.
          targetTextView.setTextColor(highlightColor);
          targetTextView.setCompoundDrawables(null, null, selectedDrawable, null);
          // The adapter's items are rebuilt from this array with the current index marked,
          // replacing whatever list the panel showed before.
          searchResultFragment.conditionAdapter.setNewData(SearchResultFragment.buildSelectableItems(conditions, index));
          searchResultFragment.popSearchGroup.setVisibility(View.VISIBLE);
          // The other two headers lose their highlight drawable, so only the active header shows
          // the selected indicator.
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.sortView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.classifyView, defaultDrawable);
        } else {
          // Closing resets the indicator drawables on all three headers but leaves their text and
          // text color as they were.
          searchResultFragment.popSearchGroup.setVisibility(View.GONE);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.classifyView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.sortView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.statusView, defaultDrawable);
        }
        break;
      case 1:
        // Same steps as the status case, using the sort array and sortView.
        if (searchResultFragment.popSearchGroup.getVisibility() == View.GONE) {
          conditions = searchResultFragment.requireContext().getResources().getStringArray(R.array.search_condition_sort);
          index = (Integer) view.getTag();
          if (index == -1) {
            index = 0;
            view.setTag(index);
          }
          label = conditions[index];
          label = label.substring(label.indexOf(",") + 1, conditions[index].lastIndexOf(","));
          targetTextView = searchResultFragment.sortView;
          highlightColor = Color.parseColor("#EB5567");
          targetTextView.setText(label);
          targetTextView.setTextColor(highlightColor);
          targetTextView.setCompoundDrawables(null, null, selectedDrawable, null);
          searchResultFragment.conditionAdapter.setNewData(SearchResultFragment.buildSelectableItems(conditions, index));
          searchResultFragment.popSearchGroup.setVisibility(View.VISIBLE);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.classifyView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.statusView, defaultDrawable);
        } else {
          searchResultFragment.popSearchGroup.setVisibility(View.GONE);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.classifyView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.sortView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.statusView, defaultDrawable);
        }
        break;
      case 0:
        // Same steps again, using the classify array and classifyView.
        if (searchResultFragment.popSearchGroup.getVisibility() == View.GONE) {
          conditions = searchResultFragment.requireContext().getResources().getStringArray(R.array.search_condition_classify);
          index = (Integer) view.getTag();
          if (index == -1) {
            index = 0;
            view.setTag(index);
          }
          label = conditions[index];
          label = label.substring(label.indexOf(",") + 1, conditions[index].lastIndexOf(","));
          targetTextView = searchResultFragment.classifyView;
          highlightColor = Color.parseColor("#EB5567");
          targetTextView.setText(label);
          targetTextView.setTextColor(highlightColor);
          targetTextView.setCompoundDrawables(null, null, selectedDrawable, null);
          searchResultFragment.conditionAdapter.setNewData(SearchResultFragment.buildSelectableItems(conditions, index));
          searchResultFragment.popSearchGroup.setVisibility(View.VISIBLE);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.sortView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.statusView, defaultDrawable);
        } else {
          searchResultFragment.popSearchGroup.setVisibility(View.GONE);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.classifyView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.sortView, defaultDrawable);
          SearchResultFragment.setIndicatorDrawable(searchResultFragment.statusView, defaultDrawable);
        }
        break;
    }
    // Tracked after each branch, whether the click opened or closed the panel.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
