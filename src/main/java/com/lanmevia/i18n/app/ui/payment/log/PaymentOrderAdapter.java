/*
 * Adapter that fills one item_payment_log row per PurchaseDetail, starting from an empty list.
 * Each row shows the coin amount, product name, modify time, a price with a currency prefix and a
 * premium remark that appears only when the premium is non-zero.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.util.CommonUtils;
import com.lanmevia.i18n.app.R;

import app.model.PurchaseDetail;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentOrderAdapter extends BaseQuickAdapter<PurchaseDetail, BaseViewHolder> {

    public PaymentOrderAdapter() {
        super(R.layout.item_payment_log, new ArrayList<PurchaseDetail>());
    }

    @Override
    public final void convert(BaseViewHolder helper, PurchaseDetail order) {
        Context con = helper.itemView.getContext();
        // premium is the text form of orderPremium; hasPremium is true only when that text is
        // non-empty and parses to a non-zero int.
        String premium = String.valueOf(order.orderPremium);
        boolean hasPremium = !TextUtils.isEmpty(premium)
                && Integer.parseInt(premium) != 0;

        int coin = order.orderCoin;
        helper.setText(R.id.item_payment_coin, "+" + coin + con.getString(R.string.coin_unit))
                .setText(R.id.item_payment_name, order.productName)
                .setText(R.id.item_payment_time, CommonUtils.formatDate(order.orderModify * 1000L,
                        "yyyy-MM-dd HH:mm:ss"));
        // Visibility of the coin and remark views follows whether coin and orderPremium are
        // non-zero.
        helper.setGone(R.id.item_payment_coin, coin != 0);
        helper.setGone(R.id.item_payment_remark, order.orderPremium != 0);

        String currency = order.currencyCode;
        float orderFee = order.orderFee;
        String price;
        // USD and CNY get the prefixes US$ and CN¥, and any other code goes before the amount with
        // a space, e.g. EUR and 4.99f give "EUR 4.99"; the float is concatenated as is, so 5f
        // shows as 5.0.
        if (currency.equals("USD")) {
            Locale locale = Locale.getDefault();
            price = "US$" + orderFee;
        } else if (currency.equals("CNY")) {
            Locale locale = Locale.getDefault();
            price = "CN¥" + orderFee;
        } else {
            Locale locale = Locale.getDefault();
            price = currency + " " + orderFee;
        }
        // The remark fills the payment_remark format string with premium, or is empty when there
        // is no premium.
        helper.setText(R.id.item_payment_cny, price)
                .setText(R.id.item_payment_remark, hasPremium ? String.format(con.getString(R.string.payment_remark), premium) : "");
    }

}
