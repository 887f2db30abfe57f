/*
 * Caches the views of one book row, each looked up once by id from whichever book item layout the
 * adapter inflated. BookListAdapter, GridBookAdapter and LinearBookAdapter all share this holder,
 * and each binds only some of its fields.
 */
package app.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class BookItemViewHolder extends RecyclerView.ViewHolder {

  public final ImageView cover;
  public final TextView name;
  public final TextView tag;
  public final TextView status;
  public final TextView description;
  public final TextView category;
  public final TextView wordCount;
  public final TextView readNumber;

  /**
   * findViewById returns null for any id missing from the inflated layout, so only fields present
   * in that layout can be bound.
   */
  public BookItemViewHolder(@NonNull View v) {
    super(v);
    cover = v.findViewById(R.id.store_item_book_cover);
    name= v.findViewById(R.id.store_item_book_name);
    tag = v.findViewById(R.id.store_item_book_tag);
    status = v.findViewById(R.id.store_item_book_status);
    description = v.findViewById(R.id.store_item_book_desc);
    category = v.findViewById(R.id.store_item_book_category);
    wordCount = v.findViewById(R.id.store_item_book_words);
    readNumber = v.findViewById(R.id.store_item_book_read_number);
  }
}
