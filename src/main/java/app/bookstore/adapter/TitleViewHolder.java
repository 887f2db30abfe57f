/*
 * Caches the views of a section title row, each looked up once by id when the holder is built.
 * These are the title text, a LimitChronometer countdown, a hint view, an interval view and a more
 * button.
 */
package app.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

  public static final int DEFAULT_VALUE = 0;

  public final TextView title;
  /**
   * Typed as LimitChronometer, so the layout must use that widget under this id or the assignment
   * throws ClassCastException.
   */
  public final LimitChronometer countdown;
  public final View hint;
  public final View interval;
  public final TextView moreButton;

  public TitleViewHolder(@NonNull View v) {
    super(v);
    title= v.findViewById(R.id.store_item_title_name);
    countdown = v.findViewById(R.id.store_item_title_chronometer);
    hint = v.findViewById(R.id.store_item_title_hint);
    interval = v.findViewById(R.id.store_item_title_interval);
    moreButton = v.findViewById(R.id.item_recommend_more);
  }
}
