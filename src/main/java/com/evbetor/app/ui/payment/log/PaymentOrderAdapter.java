/*
 * Binds PaymentOrder items to item_payment_log rows in a BaseQuickAdapter list that starts empty.
 * For each row, convert fills the coin, name, time, amount and remark.
 */
package com.evbetor.app.ui.payment.log;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import h.data.model.entity.PaymentOrder;
import h.j.a.c.e.l.x.c;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentOrderAdapter extends BaseQuickAdapter<PaymentOrder, BaseViewHolder> {

  public PaymentOrderAdapter() {
    super(R.layout.item_payment_log, new ArrayList());
  }

  @Override public void convert(BaseViewHolder helper, PaymentOrder item) {
    Context context = helper.itemView.getContext();
    String remarkStr = String.valueOf(item.remark);
    // The numeric remark is turned into text and parsed back, so hasRemark is true for any nonzero
    // value; for example, remark 5 gives "5".
    boolean hasRemark = !TextUtils.isEmpty(remarkStr) && Integer.parseInt(remarkStr) != 0;
    String currency = item.currency;
    helper.setText(R.id.item_payment_coin, "+" + item.coin + context.getString(R.string.coin_unit))
        .setText(R.id.item_payment_name, item.name)
        .setText(R.id.item_payment_time, c.c(item.createTime * 1000L));
    // setGone shows the view when the condition is true, so a zero coin or a zero remark hides its
    // view.
    helper.setGone(R.id.item_payment_coin, item.coin != 0);
    helper.setGone(R.id.item_payment_remark, item.remark != 0);
    float realAmount = item.realAmount;
    String cny;
    // For example, USD 4.99 gives "US$4.99", CNY uses the CN¥ prefix, and any other code such as
    // EUR gives "EUR 4.99".
    if (currency.equals("USD")) {
      cny = String.format(Locale.getDefault(), "US$%s", realAmount);
    } else if (currency.equals("CNY")) {
      cny = String.format(Locale.getDefault(), "CN¥%s", realAmount);
    } else {
      cny = String.format(Locale.getDefault(), "%s %s", currency, realAmount);
    }
    helper.setText(R.id.item_payment_cny, cny)
        .setText(R.id.item_payment_remark, hasRemark ? String.format(context.getString(R.string.payment_remark), remarkStr) : "");
  }
}
