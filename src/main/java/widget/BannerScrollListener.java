package widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elritix.io.component.widget.BannerView;

/**
 * Stops a BannerView's auto play while the user drags it, and once the list settles takes the
 * first visible page as current, moves the indicator to it and restarts auto play.
 */
public final class BannerScrollListener extends RecyclerView.OnScrollListener {

    public final BannerView banner;

    public BannerScrollListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            banner.recyclerView.clearFocus();
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = lm.findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                banner.currentPosition = first;
            }
            updateIndicators(banner, banner.currentPosition);
            banner.startAutoPlay(banner.interval);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            banner.recyclerView.requestFocus();
            if (banner.autoPlayState == 1) {
                banner.autoPlayState = 2;
                banner.autoPlayHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Shows the selected drawable on the dot for position % dot count and the normal one on the
     * rest.
     */
    public static void updateIndicators(BannerView banner, int position) {
        LinearLayout container = banner.indicatorContainer;
        int count = container.getChildCount();
        if (count == 0) {
            return;
        }
        int selected = position % count;
        for (int i = 0; i < count; i++) {
            ((ImageView) container.getChildAt(i)).setImageDrawable(
                    i == selected ? banner.selectedDrawable : banner.normalDrawable);
        }
    }
}
