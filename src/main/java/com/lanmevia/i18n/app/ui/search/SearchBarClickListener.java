/*
 * Handles the two search bar buttons of SearchActivity. Type 0 empties the search field, focuses
 * it and shows the soft keyboard, and any other type acts as the back key; both paths then report
 * the click for auto-tracking.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;

import com.evbetor.app.util.CommonUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SearchBarClickListener implements View.OnClickListener {
  public final int type;
  public final SearchActivity activity;

  public SearchBarClickListener(SearchActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    SearchActivity searchActivity = activity;
    switch (type) {
      default:
        int requestCode = SearchActivity.REQUEST_CODE;
        searchActivity.onBackPressed();
        break;
      case 0:
        // Emptying the field also changes its text, so any text-change streams on searchView see
        // an empty value.
        searchActivity.searchView.setText("");
        searchActivity.searchView.requestFocus();
        CommonUtils.showOrHideSoftInput(searchActivity.searchView, true);
        break;
    }
    // Runs after either branch, so each click is tracked exactly once.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
