/*
 * Binds one gift package per list row: title and description, then an action area chosen by the
 * package's status, then up to four gift slots filled from its item list with names and images
 * loaded through Glide. Because rows are recycled, every call sets each status view and hides all
 * four slots before showing the ones this item needs.
 */
package com.evbetor.app.ui.giftpackage;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import app.data.model.entity.GiftItem;
import app.data.model.entity.GiftPackage;

import com.bumptech.glide.Glide;

public final class GiftPackageAdapter extends BaseQuickAdapter<GiftPackage, BaseViewHolder> {
    public GiftPackageAdapter() {
        super(R.layout.item_gift_package);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftPackage item) {
        baseViewHolder
                .setText(R.id.item_gift_title, item.title)
                .setText(R.id.item_gift_desc, item.description);

        // Statuses 0 and 1 show the action label on a background and hide the status image; status
        // 2 and any other value make the label invisible while it keeps its space, and show a
        // status image instead. Only status 0 takes its label text from the package itself.
        switch (item.status) {
            case 0:
                baseViewHolder.setText(R.id.item_gift_action, item.actionLabel);
                baseViewHolder.setBackgroundRes(R.id.item_gift_action, R.drawable.img_gift_pending);
                baseViewHolder.setVisible(R.id.item_gift_action, true);
                baseViewHolder.setGone(R.id.item_img_status, false);
                break;
            case 1:
                baseViewHolder.setText(R.id.item_gift_action, mContext.getString(R.string.gift_status_ready));
                baseViewHolder.setBackgroundRes(R.id.item_gift_action, R.drawable.img_gift_ready);
                baseViewHolder.setVisible(R.id.item_gift_action, true);
                baseViewHolder.setGone(R.id.item_img_status, false);
                break;
            case 2:
                baseViewHolder.setText(R.id.item_gift_action, mContext.getString(R.string.gift_status_finished));
                baseViewHolder.setImageResource(R.id.item_img_status, R.drawable.img_gift_finished);
                baseViewHolder.setVisible(R.id.item_gift_action, false);
                baseViewHolder.setGone(R.id.item_img_status, true);
                break;
            // Every status other than 0, 1 and 2, negative values included, lands here.
            default:
                baseViewHolder.setText(R.id.item_gift_action, mContext.getString(R.string.gift_status_lose));
                baseViewHolder.setImageResource(R.id.item_img_status, R.drawable.img_gift_lose);
                baseViewHolder.setVisible(R.id.item_gift_action, false);
                baseViewHolder.setGone(R.id.item_img_status, true);
                break;
        }

        // In this library setGone with false makes a view GONE and with true makes it VISIBLE, so
        // all slots start hidden; e.g. a package with two items shows slots one and two, while
        // three and four stay hidden even if the recycled row had shown them.
        baseViewHolder.setGone(R.id.item_gift_one, false);
        baseViewHolder.setGone(R.id.item_gift_two, false);
        baseViewHolder.setGone(R.id.item_gift_three, false);
        baseViewHolder.setGone(R.id.item_gift_four, false);
        int index = 0;
        // index counts items in order and picks the slot; items after the fourth match no case and
        // are not shown.
        for (GiftItem giftItem : item.items) {
            int i = index + 1;
            switch (index) {
                case 0:
                    baseViewHolder.setGone(R.id.item_gift_one, true);
                    baseViewHolder.setText(R.id.item_gift_one_desc, giftItem.name);
                    // Glide ties the request to the target ImageView, so an earlier load into the
                    // same view of a recycled row is replaced by this one.
                    Glide.with(mContext)
                            .load(giftItem.image)
                            .into((ImageView) baseViewHolder.getView(R.id.item_gift_one_img));
                    break;
                case 1:
                    baseViewHolder.setGone(R.id.item_gift_two, true);
                    baseViewHolder.setText(R.id.item_gift_two_desc, giftItem.name);
                    Glide.with(mContext)
                            .load(giftItem.image)
                            .into((ImageView) baseViewHolder.getView(R.id.item_gift_two_img));
                    break;
                case 2:
                    baseViewHolder.setGone(R.id.item_gift_three, true);
                    baseViewHolder.setText(R.id.item_gift_three_desc, giftItem.name);
                    Glide.with(mContext)
                            .load(giftItem.image)
                            .into((ImageView) baseViewHolder.getView(R.id.item_gift_three_img));
                    break;
                case 3:
                    baseViewHolder.setGone(R.id.item_gift_four, true);
                    baseViewHolder.setText(R.id.item_gift_four_desc, giftItem.name);
                    Glide.with(mContext)
                            .load(giftItem.image)
                            .into((ImageView) baseViewHolder.getView(R.id.item_gift_four_img));
                    break;
            }
            index = i;
        }
    }
}
