/*
 * Lists diamond VIP subscription products as a single-column section of a vlayout DelegateAdapter.
 * Each entry of items is a VipProductWrapper that pairs a DiamondProduct with an optional
 * VipSubscription. onBindViewHolder picks a status badge, a price line and a price description
 * from those two values. formatPrice turns a raw price and currency code into display text. The
 * action label gets a BannerClickListener only when callback is set.
 */
package app.vip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evbetor.app.view.BannerClickListener;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.vip.UserVIPFragmentCallback;
import com.lanmevia.i18n.app.ui.vip.VipProductWrapper;

import billing.VipSubscription;
import billing.VipSubscriptionItem;
import app.model.DiamondProduct;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DiamondVipAdapter extends DelegateAdapter.Adapter {
    /**
     * Raw list of VipProductWrapper entries. skuItem may be null, and the bind code then prices
     * everything from the product itself.
     */
    public ArrayList items;
    public UserVIPFragmentCallback callback;

    /**
     * USD is prefixed with US$ and CNY with CN¥. Any other code is placed before the number with a
     * space. The number uses the float's default string form, so (9.99f, "USD") gives US$9.99 and
     * (4.5f, "EUR") gives EUR 4.5.
     */
    public static String formatPrice(float price, String currency) {
        if (currency.equals("USD")) {
            Locale.getDefault();
            return "US$" + price;
        }
        if (currency.equals("CNY")) {
            Locale.getDefault();
            return "CN¥" + price;
        }
        Locale.getDefault();
        return currency + " " + price;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiamondViewHolder holder = (DiamondViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        DiamondProduct item = ((VipProductWrapper) items.get(position)).vipRecharge;
        VipSubscription subscription = ((VipProductWrapper) items.get(position)).skuItem;
        holder.nameText.setText(item.name);
        holder.descText.setText(item.desc);
        String string = context.getString(item.subscribed ? R.string.diamond_vip_recharge_renewal : R.string.diamond_vip_recharge_dredge);
        TextView statusActionText = holder.statusActionText;
        statusActionText.setText(string);
        TextView statusText = holder.statusText;
        // mutate() gives this view its own copy of the background state, so changing its colour
        // does not recolour other views that share the same drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) statusText.getBackground().mutate();
        boolean isFirstOpenVip = item.firstOpen;
        // Badge priority: subscribed wins over first-open, which wins over the product's own
        // badgeText. With none of these, the badge is hidden.
        if (item.subscribed) {
            statusText.setText(context.getString(R.string.diamond_vip_recharge_dredged));
            gradientDrawable.setColor(Color.parseColor("#65CC8E"));
            statusText.setVisibility(View.VISIBLE);
        } else if (isFirstOpenVip) {
            statusText.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
            gradientDrawable.setColor(Color.parseColor("#EB5567"));
            statusText.setVisibility(View.VISIBLE);
        } else {
            String badge = item.badgeText;
            if (!badge.isEmpty()) {
                statusText.setText(badge);
                String badgeColor = item.badgeColor;
                // An empty badgeColor falls back to the first-open badge colour. A non-empty value
                // must be a string that Color.parseColor accepts.
                gradientDrawable.setColor(badgeColor.isEmpty() ? Color.parseColor("#EB5567") : Color.parseColor(badgeColor));
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }
        TextView priceText = holder.priceText;
        TextView priceDescText = holder.priceDescText;
        float price = item.price;
        String currency = item.currency;
        if (isFirstOpenVip) {
            priceText.setTextColor(Color.parseColor("#EB5567"));
            String firstMonthText;
            String nextMonthText;
            // Prices are formatted locally when there is no subscription or its currency matches
            // the product's; otherwise the subscription's price strings are shown as given. For
            // example, a CNY product with a USD subscription shows subscription.price as the
            // later-month price. The first month then uses the first subscription item's price, or
            // that same later-month price when items is empty.
            if (subscription == null || subscription.currency.equals(currency)) {
                // firstMonthPrice is held as a string and must parse as a float.
                String firstPrice = formatPrice(Float.parseFloat(item.firstMonthPrice), currency);
                nextMonthText = formatPrice(price, currency);
                firstMonthText = firstPrice;
            } else {
                nextMonthText = subscription.price;
                List list = subscription.items;
                firstMonthText = list.isEmpty() ? nextMonthText : ((VipSubscriptionItem) list.get(0)).price;
            }
            priceText.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), firstMonthText));
            priceDescText.setVisibility(View.VISIBLE);
            priceDescText.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), nextMonthText));
        } else {
            String desc = item.priceDesc;
            // Outside the first-open case, the description line appears only when priceDesc is
            // non-empty.
            if (desc.isEmpty()) {
                priceDescText.setVisibility(View.GONE);
            } else {
                priceDescText.setText(desc);
                priceDescText.setVisibility(View.VISIBLE);
            }
            priceText.setTextColor(Color.parseColor("#9B684F"));
            priceText.setText((subscription == null || subscription.currency.equals(currency)) ? formatPrice(price, currency) : subscription.price);
        }
        // Without a callback, no click listener is attached to the action label.
        if (callback != null) {
            statusActionText.setOnClickListener(new BannerClickListener(this, 13, item));
        }
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        // Single column with 19 dp left and right margins, converted with AppUtils.dpToPx and
        // truncated to int.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginLeft((int) AppUtils.dpToPx(19.0f));
        linearLayoutHelper.setMarginRight((int) AppUtils.dpToPx(19.0f));
        return linearLayoutHelper;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DiamondViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_diamond, viewGroup, false));
    }
}
