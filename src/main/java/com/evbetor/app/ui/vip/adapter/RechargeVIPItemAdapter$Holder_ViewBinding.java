/*
 * Fills the six TextView fields of a recharge row holder by finding each view by id in the
 * inflated row. ButterKnife.bind in the holder's constructor runs it by looking up the class named
 * after the holder plus "_ViewBinding", so renaming the holder breaks the lookup.
 */
package com.evbetor.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class RechargeVIPItemAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is missing from the row layout or the view found is
     * not a TextView. The quoted field name is used only in that error message.
     */
    public RechargeVIPItemAdapter$Holder_ViewBinding(RechargeVIPItemAdapter.Holder target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_name, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_desc, "field 'desc'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_status, "field 'status'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_price, "field 'price'", TextView.class);
        target.priceDesc = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_price_desc, "field 'priceDesc'", TextView.class);
        target.action = Utils.findRequiredViewAsType(source, R.id.item_vip_diamond_status_action, "field 'action'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views stay with the holder for its whole lifetime.
    }
}
