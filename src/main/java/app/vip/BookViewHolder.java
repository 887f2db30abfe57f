/*
 * Caches the cover image, name and badge views of an item_vip_book cell, looked up once at
 * construction so BookAdapter's binds skip repeated findViewById calls.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevia.i18n.app.R;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView cover;
    public final TextView name;
    public final TextView badge;

    public BookViewHolder(View view) {
        super(view);
        cover = view.findViewById(R.id.vip_book_cover);
        name = view.findViewById(R.id.vip_book_name);
        badge = view.findViewById(R.id.vip_book_item_book_badge);
    }
}
