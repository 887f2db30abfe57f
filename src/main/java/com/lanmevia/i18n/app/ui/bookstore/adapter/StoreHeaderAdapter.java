/*
 * Supplies exactly one header row, a banner view, as one section of a delegate-based composite
 * list. The banners list is handed to the banner view on each bind, so callers fill it and rebind
 * to refresh. Each created holder gets a click listener built from the parent's context.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.BannerClickListener;

import java.util.ArrayList;

import elritix.io.component.widget.BannerView;

public final class StoreHeaderAdapter extends DelegateAdapter.Adapter {

  public final ArrayList banners = new ArrayList<>();

  public StoreHeaderAdapter() {
  }

  @Override public int getItemCount() {
    // One row no matter how many banners there are, so an empty banners list still yields the
    // header.
    return 1;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @Override public int getItemViewType(int position) {
    // Every position reports view type 6, so onCreateViewHolder ignores viewType and always builds
    // a HeaderHolder.
    return 6;
  }

  @Override public long getItemId(int position) {
    // Returns the same constant id, Integer.MAX_VALUE / 2 = 1073741823, for the only row.
    return Integer.MAX_VALUE / 2;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    HeaderHolder viewHolder = (HeaderHolder) holder;
    viewHolder.bannerView.setData(banners);
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View rootView = inflater.inflate(R.layout.book_store_header, parent, false);
    HeaderHolder holder = new HeaderHolder(rootView);
    holder.bannerView.setOnItemClickListener(new BannerClickListener(context));
    return holder;
  }

  public static class HeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.book_store_banner) BannerView bannerView;

    public HeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
