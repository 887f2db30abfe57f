/*
 * Supplies the recharge-plan rows of a VLayout DelegateAdapter page. Each VipRechargeItem in the
 * public items list becomes one inflated row. onBindViewHolder picks the badge, price line and
 * action label from the item's subscribed and firstOpen flags. It uses formatPrice to put the
 * currency before each amount. The rows sit in a single column with side margins, and every row
 * uses view type 2.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.coupon.ActionClickListener;

import util.DensityUtils;

import model.VipRechargeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RechargeVIPItemAdapter extends DelegateAdapter.Adapter {

  /**
   * Callers replace or fill this list; the row count comes from its size and each row reads its
   * own position.
   */
  public List<VipRechargeItem> items = new ArrayList<>();
  /**
   * Holds no methods; its only effect is that onBindViewHolder attaches a click handler to the
   * action button when this field is non-null.
   */
  public ActionListener actionListener;

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_diamond, parent, false);
    return new Holder(view);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    Holder holder = (Holder) viewHolder;
    final Context context = holder.itemView.getContext();
    VipRechargeItem item = items.get(position);
    String price, firstMonthPrice, nextPrice;
    holder.title.setText(item.title);
    holder.desc.setText(item.desc);

    // A subscribed plan shows the renewal label; any other plan shows the open label.
    holder.action.setText(
        context.getString(
            item.subscribed
                ? R.string.diamond_vip_recharge_renewal
                : R.string.diamond_vip_recharge_dredge));

    // mutate() gives this view its own copy of the background before setColor, so recoloring one
    // badge leaves other rows alone. The cast needs the layout's status background to be a
    // GradientDrawable, or it throws ClassCastException.
    GradientDrawable drawable = (GradientDrawable) holder.status.getBackground().mutate();
    // The badge follows a fixed priority. Subscribed comes first, then the first-open offer, then
    // a server badgeText, and otherwise it is hidden. badgeText must be non-null, because
    // isEmpty() is called on it.
    if (item.subscribed) {
      holder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
      drawable.setColor(Color.parseColor("#65CC8E"));
      holder.status.setVisibility(View.VISIBLE);
    } else if (item.firstOpen) {
      holder.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
      drawable.setColor(Color.parseColor("#EB5567"));
      holder.status.setVisibility(View.VISIBLE);
    } else if (!item.badgeText.isEmpty()) {
      holder.status.setText(item.badgeText);
      // An empty badgeColor falls back to the first-open color. Any other value must be a color
      // string that Color.parseColor accepts.
      if (item.badgeColor.isEmpty()) {
        drawable.setColor(Color.parseColor("#EB5567"));
      } else {
        drawable.setColor(Color.parseColor(item.badgeColor));
      }
      holder.status.setVisibility(View.VISIBLE);
    } else {
      holder.status.setVisibility(View.GONE);
    }

    // renewPrice is parsed as a float in both branches, so it must be a numeric string, or
    // parseFloat throws.
    nextPrice = item.renewPrice;
    final String currency = item.currency;
    // A first-open offer shows firstMonthPrice in the first-month template and the renewal price
    // in the next-month line below it. The priceDesc text from the item is not used in this case.
    if (item.firstOpen) {
      holder.price.setTextColor(Color.parseColor("#EB5567"));
      firstMonthPrice = formatPrice(Float.parseFloat(item.firstMonthPrice), currency);
      holder.price.setText(
          String.format(context.getString(R.string.diamond_vip_first_month_price), firstMonthPrice));
      holder.priceDesc.setVisibility(View.VISIBLE);
      nextPrice = formatPrice(Float.parseFloat(nextPrice), currency);
      holder.priceDesc.setText(
          String.format(context.getString(R.string.diamond_vip_next_month_price), nextPrice));
    } else {
      // Visibility is set in both branches because holders are recycled and may still show a
      // previous row's description.
      if (!item.priceDesc.isEmpty()) {
        holder.priceDesc.setText(item.priceDesc);
        holder.priceDesc.setVisibility(View.VISIBLE);
      } else {
        holder.priceDesc.setVisibility(View.GONE);
      }
      holder.price.setTextColor(Color.parseColor("#9B684F"));

      price = formatPrice(Float.parseFloat(nextPrice), currency);
      holder.price.setText(price);
    }

    // ActionClickListener gets the adapter, the number 2 and the row's item.
    if (actionListener != null) {
      holder.action.setOnClickListener(new ActionClickListener(this, 2, item));
    }
  }

  /**
   * Puts a currency prefix before the amount. With 9.99f, "USD" gives "US$9.99", "CNY" gives
   * "CN¥9.99", and "EUR" gives "EUR 9.99". %s uses Float.toString, so the default locale does not
   * change the decimal separator, and 10f prints as "10.0". A null currency throws at equals.
   */
  public final String formatPrice(float priceBase, String currency) {
    final String separator = " ";
    if (currency.equals("USD")) {
      return String.format(Locale.getDefault(), "US$%s", priceBase);
    } else if (currency.equals("CNY")) {
      return String.format(Locale.getDefault(), "CN¥%s", priceBase);
    }

    return String.format(Locale.getDefault(), "%s" + separator + "%s", currency, priceBase);
  }

  @Override
  public final LayoutHelper onCreateLayoutHelper() {
    final LinearLayoutHelper helper = new LinearLayoutHelper();

    // 19dp is converted to pixels and then truncated to int for the left and right margins.
    helper.setMarginLeft((int) DensityUtils.dpToPxFloat(19.0f));
    helper.setMarginRight((int) DensityUtils.dpToPxFloat(19.0f));
    return helper;
  }

  @Override
  public final int getItemViewType(int position) {
    // Every row shares this one type. The other adapters here use 3 and 9, which keeps their
    // holders apart in a shared pool.
    return 2;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public interface ActionListener {}

  /**
   * Fields are package-private so the generated binding class in this package can assign them.
   */
  public static class Holder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_vip_diamond_name)
    TextView title;

    @BindView(R.id.item_vip_diamond_desc)
    TextView desc;

    @BindView(R.id.item_vip_diamond_status)
    TextView status;

    @BindView(R.id.item_vip_diamond_price)
    TextView price;

    @BindView(R.id.item_vip_diamond_price_desc)
    TextView priceDesc;

    @BindView(R.id.item_vip_diamond_status_action)
    TextView action;

    public Holder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.a(itemView, this);
    }
  }
}
