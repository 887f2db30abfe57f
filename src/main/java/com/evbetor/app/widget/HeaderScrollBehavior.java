/*
 * Hides or reveals a view by animating its translationY in response to the dy values passed to s.
 * The override m records the child's height, which s uses as the hide distance. s acts only when
 * the sign of dy differs from the last sign it acted on: positive dy slides the child up by that
 * height, and negative dy slides it back to 0, each over 300 ms. x accepts only an axes value of
 * exactly 2.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Slides the header out of view on scrolls with positive dy and back in on negative dy.
 *
 */
public class HeaderScrollBehavior<V extends View>
    extends f0.b_2 {

  private static final int SCROLLING_UP = 1;
  private static final int SCROLLING_DOWN = 2;
  @SuppressWarnings("unused")
  private static final int IDLE = 3;
  /**
   * Height read at the latest m call; before any such call it is 0, and hiding then moves the
   * child by nothing.
   */
  public int lastHeight;
  public int scrollState;

  public HeaderScrollBehavior() {
    super();
  }

  @SuppressWarnings("unused")
  public HeaderScrollBehavior(
      Context context,
      AttributeSet attrs) {
    super();
  }

  @Override
  public final boolean e(
      View dependency) {
    return false;
  }

  @Override
  public final boolean i(
      CoordinatorLayout parent,
      View child,
      View dependency) {
    return false;
  }

  @Override
  public final void j(
      CoordinatorLayout parent, View child, View dependency) {
    // Empty
  }

  @Override
  public final boolean m(
      CoordinatorLayout parent,
      View child,
      int layoutDirection) {
    lastHeight = child.getHeight();
    return false;
  }

  @Override
  public final void s(
      CoordinatorLayout coordinatorLayout,
      View child,
      int dy,
      int type) {
    int currentDirection;
    if (dy > 0) {
      currentDirection = SCROLLING_DOWN;
    } else if (dy < 0) {
      currentDirection = SCROLLING_UP;
    } else {
      currentDirection = IDLE;
    }
    // scrollState starts at 0, so the first non-zero dy always animates. After that, runs of the
    // same sign are ignored: for example, dy of +5, +8 and +3 start a single hide.
    if (currentDirection == IDLE
        || currentDirection == scrollState) {
      return;
    }

    switch (currentDirection) {
      case SCROLLING_DOWN:
        scrollState = SCROLLING_DOWN;
        child.clearAnimation();
        // A new animate() call retargets translationY, so reversing in the middle of a slide
        // starts from the current offset.
        child.animate().translationY(-lastHeight)
            .setDuration(300);
        break;
      case SCROLLING_UP:
        scrollState = SCROLLING_UP;
        child.clearAnimation();
        child.animate().translationY(0)
            .setDuration(300);
        break;
      default:
        break;
    }
  }

  @Override
  public final boolean x(
      int nestedScrollAxes,
      View target) {
    return nestedScrollAxes == 2;
  }
}
