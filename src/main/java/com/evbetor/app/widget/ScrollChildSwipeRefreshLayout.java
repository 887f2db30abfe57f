package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.Colors;

public class ScrollChildSwipeRefreshLayout
    extends SwipeRefreshLayout {

  public View scrollUpChild;

  public ScrollChildSwipeRefreshLayout(Context context,
                                       AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(Colors.colorAccent);
  }

  @Override
  public final boolean g() {
    // -1 asks whether the child can scroll up; with no child set, the check from super is used.
    if (scrollUpChild != null) {
      return scrollUpChild
          .canScrollVertically(-1);
    }
    return super.g();
  }

  public void setScollUpChild(View scollUpChild) {
    this.scrollUpChild = scollUpChild;
  }
}
