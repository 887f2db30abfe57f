/*
 * Holds the nested RecyclerView of the navigator row. NavigatorAdapter configures it once at
 * creation and refreshes its adapter on bind.
 */
package app.bookstore.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class NavigatorViewHolder extends RecyclerView.ViewHolder {

  public final RecyclerView navigatorList;

  public NavigatorViewHolder(@NonNull View view) {
    super(view);
    navigatorList = view.findViewById(R.id.book_store_navigator);
  }
}
