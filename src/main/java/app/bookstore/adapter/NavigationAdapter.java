/*
 * Plain RecyclerView adapter for the entries inside the navigator row; each entry shows a title
 * and a Glide-loaded icon. NavigatorAdapter creates it, gives it an empty list, and later assigns
 * its own list. NavigationClickHandler reads the same items by position.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmevia.i18n.app.R;

import app.model.NavigationItem;

import java.util.ArrayList;

public final class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Null until assigned. getItemCount dereferences it, so it must be set before the adapter is
   * attached.
   */
  public ArrayList<NavigationItem> items;

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    NavigationItemViewHolder h = (NavigationItemViewHolder) viewHolder;
    Context context = h.itemView.getContext();

    NavigationItem entity = items.get(position);
    String title = entity.title;
    h.name.setText(title);

    Glide.with(context).load(entity.icon).into(h.icon);
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
    View itemView = LayoutInflater.from(p.getContext())
        .inflate(R.layout.store_item_navigation, p, false);
    itemView.setClickable(true);
    return new NavigationItemViewHolder(itemView);
  }
}
