/*
 * Turns a callback that receives a view and its ItemSensorData into an analytics call on the
 * fragment's analyticsModel, always tagged with the "search" source. Type 0 records an exposure,
 * and any other type records a click.
 */
package com.lanmevia.i18n.app.ui.search;

import android.view.View;

import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

import kotlin.jvm.functions.Function2;

public final class ExposureTrackFunction implements Function2 {
  public final int type;
  public final SearchResultFragment fragment;

  public ExposureTrackFunction(SearchResultFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override public final Object invoke(Object first, Object second) {
    switch (type) {
      // The order of the cases does not change matching, so every type other than 0 falls through
      // to this click branch.
      default: {
        // Both casts assume the caller passes the view first and the data second; swapped or wrong
        // arguments throw ClassCastException.
        View view = (View) first;
        ItemSensorData data = (ItemSensorData) second;
        fragment.analyticsModel.trackClick(view, "search", data);
        break;
      }
      case 0: {
        View view = (View) first;
        ItemSensorData data = (ItemSensorData) second;
        fragment.analyticsModel.trackExposure(view, "search", data);
        break;
      }
    }
    // Function2 must return an Object, and this callback has no result, so it returns null.
    return null;
  }
}
