/*
 * A WebView declared as a NestedScrollingParent whose callbacks add no behaviour of their own.
 */
package com.evbetor.app.widget;

import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingParent;

public class NestScrolledWebView extends WebView implements NestedScrollingParent {

  protected NestScrolledWebView() {
    super(null);
  }

  /**
   * Each override here only forwards to the inherited implementation and returns its result, so
   * nested scrolling works as in the base WebView; any change in behaviour belongs in these
   * methods.
   */
  @Override public boolean onNestedFling(View target, float velocityX, float velocityY,
      boolean consumed) {
    return super.onNestedFling(target, velocityX, velocityY, consumed);
  }

  @Override public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    return super.onNestedPreFling(target, velocityX, velocityY);
  }

  @Override public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(target, dx, dy, consumed);
  }

  @Override public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
  }

  @Override public void onNestedScrollAccepted(View child, View target, int axes) {
    super.onNestedScrollAccepted(child, target, axes);
  }

  /**
   * The inherited answer decides whether a child's nested scroll is accepted, which in turn
   * decides whether the later nested callbacks arrive.
   */
  @Override public boolean onStartNestedScroll(View child, View target, int axes) {
    return super.onStartNestedScroll(child, target, axes);
  }

  @Override public void onStopNestedScroll(View target) {
    super.onStopNestedScroll(target);
  }
}
