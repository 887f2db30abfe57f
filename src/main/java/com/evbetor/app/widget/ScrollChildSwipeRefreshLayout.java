/*
 * Swipe-to-refresh layout in the app's accent color that can take its scroll-up test from a view
 * chosen with setScollUpChild instead of its default check.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevia.i18n.app.R;

public class ScrollChildSwipeRefreshLayout
    extends SwipeRefreshLayout {

  public View scrollUpChild;

  public ScrollChildSwipeRefreshLayout(Context context,
                                       AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(R.color.colorAccent);
  }

  @Override
  public final boolean canChildScrollUp() {
    if (scrollUpChild != null) {
      // canScrollVertically(-1) is true while the view can still scroll toward its top, and then
      // the pull is left to that view.
      return scrollUpChild
          .canScrollVertically(-1);
    }
    return super.canChildScrollUp();
  }

  public boolean isPullRefreshing() {
    return isRefreshing();
  }

  public void setScollUpChild(View scollUpChild) {
    this.scrollUpChild = scollUpChild;
  }
}
