/*
 * Bottom navigation bar that pads its bottom edge by a stored window inset so its items sit above
 * that inset. The inset is set from outside through setWindowBottomInset, which starts a new
 * measure pass where the padding is applied.
 */
package com.evbetor.app.widget;

import android.view.WindowInsets;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import logging.AppLogger;

public class ExtraBottomNavigationView extends BottomNavigationView {

  protected ExtraBottomNavigationView() {
    super(null, null);
  }

  public int windowBottomInset;

  @Override
  public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
    return super.onApplyWindowInsets(insets);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Padding is set again on every measure pass, so the last inset stored wins; left, top and
    // right keep their current values.
    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), windowBottomInset);
    if (!isInEditMode()) {
      Object[] args = {windowBottomInset};
      // priority 3 is the debug level
      AppLogger.getInstance().log(3, null, "bottom view inset:%s", args);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setWindowBottomInset(int windowBottomInset) {
    this.windowBottomInset = windowBottomInset;
    // requestLayout makes onMeasure run again so the new padding takes effect.
    requestLayout();
    invalidate();
  }
}
