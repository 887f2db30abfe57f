/*
 * Feeds a looping banner RecyclerView by claiming Integer.MAX_VALUE positions whenever there are
 * items and mapping each position to an item by position modulo the list size, so paging never
 * reaches an end. Each page is a full-size, centre-cropped ImageView that loads the item's cover
 * through Glide. A tap maps the page's position back to an item index for itemClickListener.
 */
package widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmevia.i18n.app.ui.bookstore.ModuleHolder;

import java.util.List;

/**
 * The pages of an endlessly looping BannerView: with any item it reports Integer.MAX_VALUE
 * positions, and position p shows item p % size.
 */
public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ModuleHolder> items;

    public int selectedPosition;

    public int lastPosition;

    public BannerItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // A null or empty list yields no pages, so the modulo steps elsewhere never run with a
        // zero size.
        return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        ModuleHolder item = items.get(position % items.size());
        // An item with a module uses its cover's hash as a stable id, and one without falls back
        // to its index; for example, position 7 with 3 items gives 1.
        return item.module == null ? position % items.size() : item.module.getCover().hashCode();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView cover = new ImageView(parent.getContext());
        cover.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cover) {
        };
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // A holder that is being removed or is not yet laid out has no position, so the
                // tap is dropped.
                if (position == RecyclerView.NO_POSITION || items.isEmpty() || itemClickListener == null) {
                    return;
                }
                int index = position % items.size();
                itemClickListener.onItemClick(v, index, items.get(index));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        ModuleHolder item = items.get(position % items.size());
        ImageView cover = (ImageView) holder.itemView;
        if (item.module != null) {
            Glide.with(cover).load(item.module.getCover()).into(cover);
        } else {
            // Clears any image that a recycled view may still show from an earlier item.
            cover.setImageDrawable(null);
        }
    }
}
