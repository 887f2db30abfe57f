/*
 * A ViewPager whose paging can be switched off: while scrollable is false it neither intercepts
 * touches from its children nor pages, but still consumes the touches that reach it.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

  /**
   * False by default, so paging stays off until setScrollable(true).
   */
  public boolean scrollable;

  protected ScrollableViewPager() {
    super(null);
  }

  public ScrollableViewPager(Context context) {
    super(context);
  }

  public ScrollableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollable) {
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (scrollable) {
      return super.onTouchEvent(ev);
    }
    // Returning true claims the gesture so it does not fall through to parents, while the pager
    // itself does not move.
    return true;
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }
}
