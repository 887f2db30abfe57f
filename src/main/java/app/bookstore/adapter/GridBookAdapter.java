/*
 * Binds a section of books as a grid of covers with names, in three columns unless spanCount
 * changes before the layout helper is built. The constructor fixes the tracking inputs mode,
 * baseIndex and source, and setBooks swaps in a new list and redraws it. Each bind loads the cover
 * through Glide and builds an ItemSensorData. That data goes to the ItemListener for click and
 * exposure and is then appended to sensorItems.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.evbetor.app.injection.ImageOptionsFactory;
import com.elritix.domain.model.Image;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.model.BookInfo;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class GridBookAdapter extends BaseBookAdapter {
    public final int baseIndex;
    public final int mode;
    public final String source;
    public ArrayList<BookInfo> books3;
    /**
     * Read only in onCreateLayoutHelper, so a change matters only if the helper is built
     * afterwards.
     */
    public int spanCount;

    public GridBookAdapter(int mode, int baseIndex, String source) {
        this.spanCount = 3;
        // Starts empty so that item counts work before setBooks is called.
        this.books3 = new ArrayList<>();
        this.baseIndex = baseIndex;
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void setBooks(@NonNull List books) {
        // The cast requires an ArrayList. The given list is held by reference.
        books3 = (ArrayList<BookInfo>) books;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return books3.size();
    }

    @Override
    public final long getItemId(int position) {
        return books3.get(position).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 1.
        return 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        View itemView = LayoutInflater.from(p.getContext()).inflate(R.layout.store_item_book_1, p, false);
        itemView.setClickable(true);
        return new BookItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookItemViewHolder h = (BookItemViewHolder) viewHolder;
        Context context = h.itemView.getContext();

        BookInfo entity = books3.get(position);
        Image cover = entity.cover;
        String imgUrl = cover == null ? "" : cover.getVert();
        h.name.setText(entity.name);

        Glide.with(context).load(imgUrl)
                .apply(ImageOptionsFactory.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(h.cover);

        String bookId = String.valueOf(entity.id);
        // Mode 0 counts within this section only. Otherwise baseIndex shifts the position; for
        // example, 3 plus position 1 gives offset 4.
        int offset = mode == 0 ? position : baseIndex + position;
        String traceId = entity.trace;
        ItemSensorData item = new ItemSensorData(bookId,
                source, position, offset, mode, traceId);
        if (listener != null) {
            listener.onItemClick(h.cover, item);
            listener.onItemExposed(h.itemView, item);
        }
        // Appended on every bind, so rebinding a row adds another entry.
        addItem(item);
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(spanCount);
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20));
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20));
        // Three columns use an 18dp horizontal gap and a 4dp vertical gap. Any other count
        // switches to 4dp horizontal and 10dp vertical.
        int vGap = spanCount != 3 ? 10 : 4;
        int hGap = spanCount == 3 ? 18 : 4;
        layoutHelper.setHGap(AppUtils.roundDpToPx(hGap));
        layoutHelper.setVGap(AppUtils.roundDpToPx(vGap));
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8));
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2));
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }
}
