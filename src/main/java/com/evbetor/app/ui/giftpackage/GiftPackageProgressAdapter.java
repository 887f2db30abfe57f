/*
 * Draws a row of progress steps in which the list items are ignored and only each row's position
 * is compared with the progress field; a value passed to setProgress shows only on rows bound
 * after it is set.
 */
package com.evbetor.app.ui.giftpackage;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import com.bumptech.glide.Glide;

public final class GiftPackageProgressAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    public int progress;

    public GiftPackageProgressAdapter() {
        super(R.layout.item_gift_package_progress);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Position p gets the open image when p < progress, otherwise the closed one, and the marker
     * shows only at p == progress; e.g. progress 2 opens steps 0 and 1 and marks step 2.
     */
    public void bindProgressItem(BaseViewHolder baseViewHolder) {
        Glide.with(mContext)
                .load(Integer.valueOf((progress - 1 < baseViewHolder.getLayoutPosition()) ? R.drawable.img_gift_close : R.drawable.img_gift_open))
                .into((ImageView) baseViewHolder.getView(R.id.img_progress));
        baseViewHolder.setGone(R.id.img_progress, true);
        baseViewHolder.setVisible(R.id.triangle_view, progress == baseViewHolder.getLayoutPosition());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Boolean aBoolean) {
        bindProgressItem(baseViewHolder);
    }
}
