package com.evbetor.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ActOperationBannerScrollListener extends RecyclerView.OnScrollListener {

  public final ActOperationBannerView banner;

  public ActOperationBannerScrollListener(ActOperationBannerView banner) {
    this.banner = banner;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // on stop scroll, drop the focus taken while dragging
      banner.recyclerView.clearFocus();

      // Once a swipe settles, the first visible position becomes the current index, so the
      // indicators and the restarted auto-play continue from where the user stopped.
      banner.currentIndex =
          ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      // restart detect auto scroll
      ActOperationBannerView.updateIndicators(banner, banner.currentIndex);
      banner.startAutoPlay(banner.intervalMillis);
    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      banner.recyclerView.requestFocus();
      // on start touch event, stop the auto scroll to let touch event working
      if (banner.autoPlayState == 1) {
        banner.autoPlayState = 2;
        banner.handler.removeCallbacksAndMessages(null);
      }
    }
  }
}
