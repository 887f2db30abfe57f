/*
 * Supplies the navigator strip of the book store page as a single vlayout row that holds a nested
 * RecyclerView. onCreateViewHolder sets up the inner grid, adapter and click handler once.
 * onBindViewHolder pushes the items list into that inner adapter and sets one span per item, so
 * every entry fits in one row.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanmevia.i18n.app.R;

import app.model.NavigationItem;

import java.util.ArrayList;

public final class NavigatorAdapter extends DelegateAdapter.Adapter {

  /**
   * Filled in place by callers. Binding hands this same list to the inner adapter, so both refer
   * to one list.
   */
  public final ArrayList<NavigationItem> items = new ArrayList<>();

  @Override public int getItemCount() {
    return 1;
  }

  @Override public long getItemId(int position) {
    // 1 << 30 is 1073741824, which differs from BannerHeaderAdapter's row id.
    return 1 << 30;
  }

  @Override public int getItemViewType(int position) {
    return 8;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    NavigatorViewHolder holder = (NavigatorViewHolder) viewHolder;
    // An empty list skips the update, so the inner adapter keeps showing what it had before.
    if (!items.isEmpty()) {
      if (holder.navigatorList.getLayoutManager() != null
          && holder.navigatorList.getAdapter() != null) {
        GridLayoutManager layoutManager =
            (GridLayoutManager) holder.navigatorList.getLayoutManager();
        // For example, 5 items give 5 spans, putting one item in each column of a single row.
        layoutManager.setSpanCount(items.size());
        NavigationAdapter mAdapter = (NavigationAdapter) holder.navigatorList.getAdapter();
        mAdapter.items = items;
        mAdapter.notifyDataSetChanged();
      }
    }
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int type) {
    Context context = p.getContext();
    View itemView = LayoutInflater.from(context).inflate(R.layout.book_store_navigator, p, false);
    NavigatorViewHolder holder = new NavigatorViewHolder(itemView);
    RecyclerView navigatorList = holder.navigatorList;
    // Starts with one span; bind sets the real span count.
    navigatorList.setLayoutManager(new GridLayoutManager(context, 1));
    NavigationAdapter adapter = new NavigationAdapter();
    // Empty list so the inner adapter can count items before the first bind replaces it.
    adapter.items = new ArrayList<>(6);
    adapter.setHasStableIds(true);
    navigatorList.setAdapter(adapter);

    // The handler holds this inner adapter, so clicks resolve against the list assigned on bind.
    navigatorList.addOnItemTouchListener(new NavigationClickHandler(adapter, context));
    return holder;
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }
}
