/*
 * Supplies the banner header of a vlayout page as one row, laid out by a SingleLayoutHelper and
 * inflated from the book store header layout. The banner's click listener is attached once when
 * the holder is created. Each bind hands the banner the items list, so that list should be filled
 * before the row binds.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

import java.util.ArrayList;

public final class BannerHeaderAdapter extends DelegateAdapter.Adapter {

  /**
   * Banner data. The field is final, so callers fill this list in place rather than replacing it.
   */
  public final ArrayList items = new ArrayList<>();

  @Override public int getItemCount() {
    return 1;
  }

  @Override public long getItemId(int position) {
    // Fixed id for the only row. 1073741823 is one below the 1 << 30 used by NavigatorAdapter, so
    // the two header rows keep distinct ids.
    return 1073741823L;
  }

  @Override public int getItemViewType(int position) {
    // View type 6 is used for this row only. Other adapters here use 1, 2, 8, 10 and 20.
    return 6;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((BannerViewHolder) holder).banner.setData(items);
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int type) {
    Context ctx = p.getContext();
    View itemView = LayoutInflater.from(ctx).inflate(R.layout.book_store_header, p, false);
    BannerViewHolder holder = new BannerViewHolder(itemView);
    // Set once per holder rather than on each bind, using the parent's context.
    holder.banner.setOnItemClickListener(new com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.BannerClickListener(ctx));
    return holder;
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }
}
