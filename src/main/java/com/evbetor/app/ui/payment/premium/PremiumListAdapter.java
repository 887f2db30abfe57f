/*
 * Binds each PremiumItem to an item_premium_book row. The row gets the title, two time hints
 * formatted from scaled timestamps and a "+count" label. A status badge, text colours and a cover
 * background are chosen from remain, count and status. getItemId gives each row the item's own id,
 * and getDataSize gives the size of the plain data list.
 */
package com.evbetor.app.ui.payment.premium;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import java.util.Arrays;

import q0.i.f.a;

import reader.books.domain.model.PremiumItem;

public final class PremiumListAdapter extends BaseQuickAdapter<PremiumItem, BaseViewHolder> {
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder baseViewHolder, PremiumItem premiumItem) {
        Drawable drawable;
        BaseViewHolder text = baseViewHolder.setText(R.id.item_premium_title, premiumItem.title);
        String string = this.mContext.getString(R.string.premium_list_deadline_hint);
        // The int expireTime is widened to long before it is multiplied by 1000, so 2000000000
        // gives 2000000000000 instead of overflowing an int. The result goes through c.c and fills
        // the deadline hint's format string.
        Object[] objArr = {c.c(((long) premiumItem.expireTime) * 1000)};
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        BaseViewHolder text2 = text.setText(R.id.item_premium_period, format);
        String string2 = this.mContext.getString(R.string.premium_list_giving_time_hint);
        Object[] objArr2 = {c.c(((long) premiumItem.givingTime) * 1000)};
        String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
        BaseViewHolder text3 = text2.setText(R.id.item_premium_create_time, format2);
        // The count is formatted as "+%s", so a count of 5 shows "+5".
        Object[] objArr3 = {premiumItem.count};
        String format3 = String.format("+%s", Arrays.copyOf(objArr3, objArr3.length));
        text3.setText(R.id.item_premium_num, format3);
        // Items with nothing left or no longer active are greyed out; active ones use the accent color.
        if (premiumItem.remain <= 0) {
            baseViewHolder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status).setText(R.id.item_premium_status, R.string.premium_list_giving_status_used).setVisible(R.id.item_premium_status, true);
            baseViewHolder.setTextColor(R.id.item_premium_title, Color.parseColor("#666666"));
            baseViewHolder.setTextColor(R.id.item_premium_num, Color.parseColor("#ADADAD"));
            baseViewHolder.setTextColor(R.id.item_premium_unit, Color.parseColor("#ADADAD"));
            drawable = a.c(this.mContext, R.drawable.img_premium_cover_bg_expired);
        } else if (premiumItem.status == 1) {
            // An untouched active item, where remain equals count (for example 3 of 3), hides the
            // badge. A partly used one (1 of 3) shows the in-use text and background.
            if (premiumItem.remain == premiumItem.count) {
                baseViewHolder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status);
                baseViewHolder.setVisible(R.id.item_premium_status, false);
            } else {
                baseViewHolder.setText(R.id.item_premium_status, R.string.premium_list_giving_status_in_use);
                baseViewHolder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status_in_use);
                baseViewHolder.setVisible(R.id.item_premium_status, true);
            }
            baseViewHolder.setTextColor(R.id.item_premium_title, a.a(this.mContext, R.color.colorAccent));
            baseViewHolder.setTextColor(R.id.item_premium_num, a.a(this.mContext, R.color.colorAccent));
            baseViewHolder.setTextColor(R.id.item_premium_unit, a.a(this.mContext, R.color.colorAccent));
            drawable = a.c(this.mContext, R.drawable.img_premium_cover_bg);
        } else {
            baseViewHolder.setBackgroundRes(R.id.item_premium_status, R.drawable.bg_premium_status).setText(R.id.item_premium_status, R.string.premium_list_giving_status_expired).setVisible(R.id.item_premium_status, true);
            baseViewHolder.setTextColor(R.id.item_premium_title, Color.parseColor("#666666"));
            baseViewHolder.setTextColor(R.id.item_premium_num, Color.parseColor("#ADADAD"));
            baseViewHolder.setTextColor(R.id.item_premium_unit, Color.parseColor("#ADADAD"));
            drawable = a.c(this.mContext, R.drawable.img_premium_cover_bg_expired);
        }
        baseViewHolder.setImageDrawable(R.id.item_premium_cover_bg, drawable);
    }

    /**
     * Size of the data list alone, read straight from getData rather than from the adapter's item
     * count.
     */
    public final int getDataSize() {
        return getData().size();
    }

    @Override
    public long getItemId(int i) {
        PremiumItem item = getItem(i);
        if (item != null) {
            return (long) item.id;
        }
        return 0;
    }

    public PremiumListAdapter() {
        super(R.layout.item_premium_book);
    }
}
