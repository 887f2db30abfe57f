package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

  private boolean scroll = true;

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * With scrolling off, swipes neither page nor reach the pager; pages change only through setCurrentItem.
   */
  public void setScroll(boolean scroll) {
    this.scroll = scroll;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return scroll && super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    return scroll && super.onTouchEvent(ev);
  }
}
