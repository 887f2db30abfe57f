/*
 * Adds a fixed extra height to a header's measurement when the theme has windowTranslucentStatus
 * set. The attrs constructor reads that theme attribute and, if it is true, stores the value from
 * ErrorMessages.getStatusBarHeight(). The override n then measures the child at its natural
 * height, and measures it again at exactly that height plus the stored amount.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.ErrorMessages;

/**
 * Stretches the header by the status bar height when the status bar is translucent.
 *
 */
public class HeaderFitStatusBarBehavior<V extends ViewGroup>
    extends f0.b_2 {

  public int statusBarHeight;

  public HeaderFitStatusBarBehavior() {
    super();
  }

  @SuppressWarnings("unused")
  public HeaderFitStatusBarBehavior(
      Context context, AttributeSet attrs) {
    super();
    final TypedArray a =
        context.obtainStyledAttributes(new int[] {
            android.R.attr.windowTranslucentStatus
        });
    if (a.getBoolean(0, false)) {
      statusBarHeight = ErrorMessages.getStatusBarHeight();
    }
    a.recycle();
  }

  @Override
  public final boolean n(
      CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec) {
    // The height is zero with the no-argument constructor or a non-translucent theme, and then n
    // returns false without measuring the child.
    if (statusBarHeight == 0) {
      return false;
    }
    final int parentSize =
        View.MeasureSpec.getSize(parentHeightMeasureSpec);
    final int parentModeHeight =
        View.MeasureSpec.makeMeasureSpec(parentSize,
            View.MeasureSpec.UNSPECIFIED);
    // An UNSPECIFIED height lets the child report its natural height. For example, a header that
    // measures 150 px this way, with 60 px stored, is remeasured at exactly 210 px.
    child.measure(parentWidthMeasureSpec, parentModeHeight);
    final int adjustHeight =
        child.getMeasuredHeight() + statusBarHeight;
    final int adjustModeHeight =
        View.MeasureSpec.makeMeasureSpec(adjustHeight,
            View.MeasureSpec.EXACTLY);
    child.measure(parentWidthMeasureSpec, adjustModeHeight);
    return true;
  }
}
