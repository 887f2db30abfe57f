/*
 * Shows two fixed help entries side by side in a two-column grid of a VLayout DelegateAdapter
 * page. The adapter holds no data: getItemCount is always 2, and onBindViewHolder picks each
 * entry's text and icon from its position alone. Rows are clickable, but no click handler is
 * attached here.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanmevia.i18n.app.R;

import util.DensityUtils;

public final class UserHelperAdapter extends DelegateAdapter.Adapter {

  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_vip_user_help, parent, false);
    view.setClickable(true);
    return new Holder(view);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    Holder holder = (Holder) viewHolder;
    final Context context = holder.itemView.getContext();

    // Position 0 is the customer-service entry. Position 1, and any other position, is the
    // explanation entry.
    if (position == 0) {
      holder.title.setText(context.getString(R.string.diamond_vip_user_help_service));
      holder.icon.setImageResource(R.drawable.ic_vip_help_service);
    } else {
      holder.title.setText(context.getString(R.string.diamond_vip_help_text));
      holder.icon.setImageResource(R.drawable.ic_vip_help_explain);
    }
  }

  @Override
  public final LayoutHelper onCreateLayoutHelper() {
    // Two columns with a count of 2 put both entries in one row. Padding is 19dp on each side with
    // an 11dp gap between them.
    final GridLayoutHelper helper = new GridLayoutHelper(2);
    helper.setPaddingLeft(DensityUtils.dpToPx(19));
    helper.setPaddingRight(DensityUtils.dpToPx(19));
    helper.setHGap(DensityUtils.dpToPx(11));
    helper.setIgnoreExtra(true);
    helper.setAutoExpand(false);
    return helper;
  }

  @Override
  public final int getItemViewType(int position) {
    // Uses fixed type 9, which differs from the recharge (2) and book (3) adapters.
    return 9;
  }

  @Override
  public final int getItemCount() {
    // Fixed at 2 to match the two branches in onBindViewHolder.
    return 2;
  }

  public static class Holder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_help_text)
    TextView title;

    @BindView(R.id.item_help_icon)
    AppCompatImageView icon;

    public Holder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.a(itemView, this);
    }
  }
}
