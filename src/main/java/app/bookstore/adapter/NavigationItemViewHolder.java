/*
 * Caches the icon and title views of one navigation entry, so NavigationAdapter can bind them
 * without repeated lookups.
 */
package app.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class NavigationItemViewHolder extends RecyclerView.ViewHolder {

  public final ImageView icon;
  public final TextView name;

  public NavigationItemViewHolder(@NonNull View v) {
    super(v);
    icon = v.findViewById(R.id.store_item_navigation_icon);
    name = v.findViewById(R.id.store_item_navigation_name);
  }
}
