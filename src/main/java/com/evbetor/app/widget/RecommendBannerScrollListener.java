package com.evbetor.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecommendBannerScrollListener extends RecyclerView.OnScrollListener {
  public final RecommendBannerView banner;

  public RecommendBannerScrollListener(RecommendBannerView banner) {
    this.banner = banner;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // on stop scroll, drop the focus taken while dragging
      this.banner.recyclerView.clearFocus();

      // Once a swipe settles, the first visible position becomes current, so the indicators and
      // the restarted auto-scroll resume from where the user stopped.
      this.banner.currentPosition =
          ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      // restart detect auto scroll
      RecommendBannerView.updateIndicators(this.banner, this.banner.currentPosition);
      this.banner.startAutoScroll(this.banner.interval);
    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      this.banner.recyclerView.requestFocus();
      // on start touch event, stop the auto scroll to let touch event working
      if (this.banner.state == 1) {
        this.banner.state = 2;
        this.banner.handler.removeCallbacksAndMessages(null);
      }
    }
  }
}
