/*
 * Renders VIP subscription products as rows in a vlayout single-column section and routes a tap on
 * a row's action button through account and platform checks. onBindViewHolder fills the title,
 * badge and price views from the VipProduct at that position in items, and attaches the click
 * handler only while listener is set. On a tap the handler casts listener to
 * RechargeItemClickHandler and reads the owning UserVIPFragment's mVipInfo and mCallback. It then
 * either shows an explanatory AlertDialog or asks the callback to purchase the product id.
 * formatPrice produces every price string shown.
 */
package com.evbetor.app.ui.vip.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.util.RxUtils;
import app.data.source.model.VipInfo;
import app.data.source.model.VipProduct;
import app.feature.ui.screen.vip.RechargeItemClickHandler;
import app.feature.ui.screen.vip.VipPurchaseCallback;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.evbetor.app.ui.vip.UserVIPFragment;
import com.lanmevia.i18n.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import lib.core.display.metrics.dimen.util.DensityUtils;

import unnamed.DialogClickAction;

public class RechargeVIPItemAdapter extends DelegateAdapter.Adapter {
    /**
     * Whenever it is set, this must be a RechargeItemClickHandler, because the click handler casts
     * it. While it is null, bind attaches no click listener.
     */
    public ActionListener listener;

    /**
     * Declares no methods; the click path reaches the fragment through the cast to
     * RechargeItemClickHandler instead.
     */
    public interface ActionListener {
    }

    /**
     * Read by position in onBindViewHolder and counted by getItemCount, so the list's size and the
     * positions the RecyclerView asks for must stay in step.
     */
    public List<VipProduct> items = new ArrayList();

    /**
     * Inner class, so each holder keeps a reference to its adapter. Its view fields stay null
     * until ButterKnife.bind runs in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView action;
        public TextView desc;
        public TextView price;
        public TextView priceDesc;
        public TextView status;
        public TextView title;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        Context context = holder.itemView.getContext();
        final VipProduct item = items.get(position);
        holder2.title.setText(item.getTitle());
        holder2.desc.setText(item.desc);
        TextView textView = holder2.action;
        // The action label defaults to the open text and switches to the renewal text for a
        // product the user already subscribes to.
        int i = R.string.diamond_vip_recharge_dredge;
        if (item.subscribed) {
            i = R.string.diamond_vip_recharge_renewal;
        }
        textView.setText(context.getString(i));
        // The cast assumes the status view's background in the row layout is a GradientDrawable.
        // Its fill is recolored on every bind, so each branch below that shows the badge sets a
        // color.
        GradientDrawable gDrawable = (GradientDrawable) holder2.status.getBackground();
        // This is the default badge color, and it is also used for the first-month price text. The
        // custom-color branch is reached only without a first-month discount, so a discounted
        // price always gets this default.
        int color = Color.parseColor("#EB5567");
        // Badge priority runs from subscribed, to first-month discount, to the product's own badge
        // text, and empty badge text hides the badge. Example: a subscribed product with a
        // first-month discount shows the subscribed badge in green.
        if (item.subscribed) {
            holder2.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
            gDrawable.setColor(Color.parseColor("#65CC8E"));
            holder2.status.setVisibility(0);
        } else if (item.isFirstMonthDiscount()) {
            holder2.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
            gDrawable.setColor(color);
            holder2.status.setVisibility(0);
        } else if (item.getBadgeText().isEmpty()) {
            holder2.status.setVisibility(8);
        } else {
            holder2.status.setText(item.getBadgeText());
            // An empty badge color keeps the default. A non-empty value goes to Color.parseColor,
            // which throws IllegalArgumentException for a string it cannot parse.
            if (!item.getBadgeColor().isEmpty()) {
                color = Color.parseColor(item.getBadgeColor());
            }
            gDrawable.setColor(color);
            holder2.status.setVisibility(0);
        }
        // With a first-month discount, the main line shows the discounted price in a localized
        // template and the second line shows the regular next-month price. Otherwise the second
        // line shows the product's own price text, or is hidden when that text is empty.
        if (item.isFirstMonthDiscount()) {
            holder2.price.setTextColor(color);
            // The template gets the formatted price as its only argument. For example, a
            // first-month price of 0.99 in USD inserts US$0.99.
            holder2.price.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), new Object[]{formatPrice(Float.valueOf(item.firstMonthPrice).floatValue(), item.currency)}));
            holder2.priceDesc.setVisibility(0);
            holder2.priceDesc.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), new Object[]{formatPrice(Float.valueOf(item.getPrice()).floatValue(), item.currency)}));
        } else {
            if (item.getPriceDesc().isEmpty()) {
                holder2.priceDesc.setVisibility(8);
            } else {
                holder2.priceDesc.setText(item.getPriceDesc());
                holder2.priceDesc.setVisibility(0);
            }
            holder2.price.setTextColor(Color.parseColor("#9B684F"));
            holder2.price.setText(formatPrice(Float.valueOf(item.getPrice()).floatValue(), item.currency));
        }
        // The listener is set again on each bind with this row's item captured, so a tap always
        // acts on the product currently shown in the holder.
        if (this.listener != null) {
            holder2.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionListener actionListener = RechargeVIPItemAdapter.this.listener;
                    VipProduct vip = item;
                    // Throws ClassCastException if listener is set to any ActionListener other
                    // than a RechargeItemClickHandler.
                    RechargeItemClickHandler handler = (RechargeItemClickHandler) actionListener;
                    UserVIPFragment fragment = handler.fragment;
                    VipInfo vipInfo = fragment.mVipInfo;
                    // A tap does nothing until the fragment has loaded its VIP info.
                    if (vipInfo != null) {
                        // Despite its name, this holds the product id that is later passed to
                        // purchase.
                        final String price = vip.productId;
                        Dialog dialog;
                        // Decision order: a subscribed product with auto-renew on only shows the
                        // already-owned dialog. An active subscription on the "ios" platform shows
                        // the different-platform dialog. A subscribed product with auto-renew off
                        // offers to turn renewal on. Any other case purchases, but only for the
                        // current account.
                        if (!vip.subscribed || !vipInfo.autoRenew) {
                            AlertDialog.Builder builder;
                            if (!vipInfo.hasSubscription || !Intrinsics.areEqual(vipInfo.platform, "ios")) {
                                // Here vip.subscribed implies autoRenew is off, because the
                                // subscribed-and-auto-renewing case was handled first. An
                                // unsubscribed product always goes on to the account check.
                                if (!vip.subscribed || vipInfo.autoRenew) {
                                    // The account id is passed only when a subscription exists;
                                    // otherwise isCurrentAccount receives the empty string.
                                    String ticketOrUuId = vipInfo.hasSubscription ? vipInfo.accountId : "";
                                    VipPurchaseCallback callback = fragment.mCallback;
                                    // A missing callback is treated like a different account, so
                                    // the user sees the mismatch dialog instead of nothing
                                    // happening.
                                    if (callback == null || !callback.isCurrentAccount(ticketOrUuId)) {
                                        builder = new AlertDialog.Builder(fragment.requireContext());
                                        builder.setMessage(R.string.vip_dialog_text_different_account);
                                        builder.setPositiveButton(fragment.getString(R.string.vip_dialog_button_confirm), null);
                                        builder.setTitle(R.string.hint_text);
                                        dialog = builder.create();
                                    } else if (vipInfo.hasSubscription) {
                                        VipPurchaseCallback subscriberCallback = fragment.mCallback;
                                        if (subscriberCallback != null) {
                                            String str = price;
                                            UserVIPFragment userVIPFragment2 = fragment;
                                            VipInfo vipInfo2 = userVIPFragment2.mVipInfo;
                                            subscriberCallback.purchase(str, vipInfo2 != null ? vipInfo2.subscriptionId : null);
                                            return;
                                        }
                                        return;
                                    } else {
                                        VipPurchaseCallback newUserCallback = fragment.mCallback;
                                        if (newUserCallback != null) {
                                            newUserCallback.purchase(price, null);
                                            return;
                                        }
                                        return;
                                    }
                                } else {
                                    builder = new AlertDialog.Builder(fragment.requireContext());
                                    builder.setTitle(R.string.hint_text);
                                    builder.setMessage(fragment.getString(R.string.vip_dialog_text_open_renew));
                                    builder.setPositiveButton(R.string.vip_dialog_button_action_open, new DialogClickAction(1, handler));
                                    builder.setNegativeButton(R.string.vip_dialog_button_cancel, null);
                                    dialog = builder.create();
                                }
                            } else {
                                UserVIPFragment userVIPFragment3 = fragment;
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(userVIPFragment3.requireContext());
                                builder2.setTitle(R.string.hint_text);
                                String string = userVIPFragment3.getString(R.string.vip_dialog_text_different_paltform);
                                builder2.setMessage(string);
                                builder2.setPositiveButton(R.string.vip_dialog_button_action_view, new DialogClickAction(0, handler));
                                builder2.setNegativeButton(R.string.vip_dialog_button_cancel, null);
                                dialog = builder2.create();
                            }
                        } else {
                            UserVIPFragment userVIPFragment4 = fragment;
                            AlertDialog.Builder builder3 = new AlertDialog.Builder(userVIPFragment4.requireContext());
                            builder3.setTitle(R.string.hint_text);
                            builder3.setMessage(userVIPFragment4.getString(R.string.vip_dialog_text_already_owned, vip.name));
                            builder3.setPositiveButton(R.string.vip_dialog_button_confirm, null);
                            dialog = builder3.create();
                        }
                        // Each dialog branch assigns dialog before this point; the purchase
                        // branches return before reaching it.
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, matching the single view type below.
        return new Holder(RxUtils.inflate(parent, R.layout.item_vip_diamond, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 2, distinct from the 3 and 9 used by the other adapters in
        // this package.
        return 2;
    }

    /**
     * USD and CNY get a symbol prefix, and any other code is written before the number with a
     * space. %s on a Float uses Float.toString whatever the locale, so 9.9 in USD gives US$9.9 and
     * 12 in EUR gives EUR 12.0. A null currencyType throws NullPointerException at the first
     * equals.
     */
    public final String formatPrice(float price, String currencyType) {
        if (currencyType.equals("USD")) {
            return String.format(Locale.getDefault(), "US$%s", new Object[]{Float.valueOf(price)});
        } else if (currencyType.equals("CNY")) {
            return String.format(Locale.getDefault(), "CN¥%s", new Object[]{Float.valueOf(price)});
        } else {
            return String.format(Locale.getDefault(), "%s %s", new Object[]{currencyType, Float.valueOf(price)});
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-column section with 19dp left and right margins, converted to pixels for the
        // current screen density.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMarginLeft((int) DensityUtils.dp2px(19.0f));
        layoutHelper.setMarginRight((int) DensityUtils.dp2px(19.0f));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
