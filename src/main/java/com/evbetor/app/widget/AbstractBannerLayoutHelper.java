/*
 * Adds two public flags, autoScroll and loop, to LoadMoreScrollListener, and passes the given
 * layout manager straight to its constructor.
 */
package com.evbetor.app.widget;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractBannerLayoutHelper extends LoadMoreScrollListener {
  public boolean autoScroll;
  public boolean loop;

  public AbstractBannerLayoutHelper(RecyclerView.LayoutManager linearLayoutManager) {
    super(linearLayoutManager);
  }
}
