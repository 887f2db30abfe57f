package widget;

import android.view.View;

/**
 * Hears a tap on a BannerView page: the page view, the item's index in the data list, and the item.
 */
public interface BannerItemClickListener {
    void onItemClick(View view, int position, Object data);
}
