/*
 * Feeds RecyclerView touches to a GestureDetectorCompat driven by gestureListener, which a
 * subclass must set before the first touch, while never intercepting the stream itself.
 */
package com.lanmevia.i18n.app.ui.newbook;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NewBookTouchListener extends RecyclerView.SimpleOnItemTouchListener {
  public GestureDetectorCompat gestureDetector;
  public RecommendGestureListener gestureListener;

  public RecyclerView recyclerView;

  @Override public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    // The detector is built on the first event and rebuilt whenever a different RecyclerView sends
    // one, using that view's context.
    if (this.recyclerView != recyclerView) {
      gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), gestureListener);
      gestureDetector.setIsLongpressEnabled(true);
      this.recyclerView = recyclerView;
    }
    // Only events over clickable children reach the gesture detector here
    View childView = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
    if (childView != null && (childView.isClickable() || childView.isLongClickable())) {
      gestureDetector.onTouchEvent(event);
    }
    return false;
  }

  @Override public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    // gestureDetector stays null until onInterceptTouchEvent has run once.
    gestureDetector.onTouchEvent(event);
  }
}
