/*
 * A ViewPager that, while page index 2 is current, also takes over a touch gesture once it moves
 * clearly sideways, so horizontal drags on that page turn pages even over children; on other pages
 * it behaves as a plain ViewPager.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptChildViewPager extends ViewPager {

  /**
   * Coordinates of the previous event, updated on every event checked on page 2, so each move is
   * compared with the one before it.
   */
  public int lastX;
  public int lastY;

  protected InterceptChildViewPager() {
    super(null);
  }

  public InterceptChildViewPager(Context context) {
    super(context);
  }

  public InterceptChildViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (getCurrentItem() == 2) {
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      boolean intercept = false;
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          break;
        case MotionEvent.ACTION_MOVE:
          int deltaX = x - lastX;
          int deltaY = y - lastY;
          // Sideways movement must beat vertical by more than 15 pixels, e.g. dx 30 and dy 10
          // intercept (30 > 25) but dx 20 and dy 10 do not.
          if (Math.abs(deltaX) > Math.abs(deltaY) + 15) {
            intercept = true;
          }
          break;
      }
      lastX = x;
      lastY = y;
      return intercept || super.onInterceptTouchEvent(ev);
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }
}
