/*
 * Binds each fuel log entry into a list row. The row shows the premium with its leading digits
 * enlarged, the date, and a status label whose color and text depend on the status string. The row
 * layout is fixed in the constructor, and the list starts empty.
 */
package com.evbetor.app.ui.fuel.fuellog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.bookstore.domain.model.FuelLogItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import java.util.ArrayList;

import y0.q.b.p;

public final class FuelLogAdapter extends BaseQuickAdapter<FuelLogItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, FuelLogItem item) {
        if (helper == null) {
            p.a("helper");
            throw null;
        } else if (item != null) {
            String string = this.mContext.getString(R.string.item_fuel_detail_premium, Integer.valueOf(item.premium));
            p.a((Object) string, "mContext.getString(R.str…il_premium, item.premium)");
            SpannableStringBuilder premiumSp = new SpannableStringBuilder(string);
            // The span covers the first n characters, where n is the premium's digit count:
            // premium 150 gives 0 to 3. The size 22 is in dip because the second argument is true.
            premiumSp.setSpan(new AbsoluteSizeSpan(22, true), 0, String.valueOf(item.premium).length(), 17);
            // The cast to long happens before multiplying, so seconds times 1000 cannot overflow
            // int. The milliseconds are formatted with a yyyy-MM-dd pattern.
            BaseViewHolder text = helper.setText(R.id.fuel_log_item_premium, premiumSp).setText(R.id.fuel_log_item_time, c.a(((long) item.time) * 1000, "yyyy-MM-dd"));
            // Only the status "received" selects the first color and the received text. Every
            // other value gets the second color and the unreceived text.
            if (p.a((Object) item.status, (Object) "received")) {
                text.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#C1831C")).setText(R.id.fuel_log_item_status, this.mContext.getString(R.string.welfare_fuel_received));
            } else {
                text.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#838383")).setText(R.id.fuel_log_item_status, this.mContext.getString(R.string.welfare_fuel_unreceived));
            }
        } else {
            p.a("item");
            throw null;
        }
    }

    public FuelLogAdapter() {
        super(R.layout.fuel_log_item, new ArrayList());
    }
}
