/*
 * Shows books in a three-column grid section of a vlayout DelegateAdapter, one cell per entry of
 * books. onCreateLayoutHelper supplies the grid, onCreateViewHolder inflates item_vip_book into a
 * BookViewHolder, and onBindViewHolder fills the name, cover and optional badge from the BookInfo
 * at that position.
 */
package app.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evbetor.app.injection.ImageOptions;
import com.elritix.domain.model.Image;
import com.lanmevia.i18n.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.model.BookInfo;
import util.AppUtils;

import java.util.ArrayList;

public final class BookAdapter extends DelegateAdapter.Adapter {
    /**
     * Raw list whose entries are cast to BookInfo. It must be set before the adapter is queried,
     * because getItemCount reads its size directly.
     */
    public ArrayList books;

    @Override
    public final int getItemCount() {
        return books.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        return ((BookInfo) books.get(position)).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every cell reports view type 3, which differs from the 2 and 9 returned by the other
        // adapters in this package.
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookViewHolder holder = (BookViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        BookInfo book = (BookInfo) books.get(position);
        holder.name.setText(book.name);
        Image image = book.cover;
        // A missing cover yields an empty string as the load target. place_holder_cover is shown
        // while loading and default_cover on error.
        String vert = image == null ? "" : image.getVert();
        Glide.with(context).load(vert).apply(((RequestOptions) ImageOptions.placeholderOf(R.drawable.place_holder_cover)).error(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.cover);
        String badge = book.badgeText;
        // Visibility is set in both branches because holders are recycled and may still carry the
        // previous book's badge state.
        if (badge.isEmpty()) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setText(badge);
            holder.badge.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public final LayoutHelper onCreateLayoutHelper() {
        // Three columns, with 24 dp side padding and a 20 dp horizontal gap, each converted to
        // pixels by AppUtils.roundDpToPx.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPaddingLeft(AppUtils.roundDpToPx(24));
        gridLayoutHelper.setPaddingRight(AppUtils.roundDpToPx(24));
        gridLayoutHelper.setHGap(AppUtils.roundDpToPx(20));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_book, viewGroup, false);
        inflate.setClickable(true);
        return new BookViewHolder(inflate);
    }
}
