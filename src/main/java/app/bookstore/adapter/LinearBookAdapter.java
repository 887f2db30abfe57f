/*
 * Binds a section of books as a vertical list, showing cover, name, description, category, status
 * and word count per row. The constructor fixes the tracking inputs, and setBooks swaps the list
 * and redraws it. Each bind builds an ItemSensorData and appends it to sensorItems before handing
 * it to the ItemListener. That order is the reverse of the grid adapters.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.evbetor.app.injection.ImageOptionsFactory;
import com.elritix.domain.model.Image;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.model.BookInfo;
import util.AppUtils;
import com.evbetor.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class LinearBookAdapter extends BaseBookAdapter {
    public final int baseIndex;
    public final int mode;
    public final String source;
    /**
     * Starts empty so counts work before setBooks. The cast in setBooks requires an ArrayList,
     * which is kept by reference.
     */
    public ArrayList<BookInfo> books4;

    public LinearBookAdapter(int mode, int baseIndex, String source) {
        this.books4 = new ArrayList<>();
        this.baseIndex = baseIndex;
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void setBooks(@NonNull List books) {
        books4 = (ArrayList<BookInfo>) books;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return books4.size();
    }

    @Override
    public final long getItemId(int position) {
        return books4.get(position).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 2.
        return 2;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        View itemView = LayoutInflater.from(p.getContext()).inflate(R.layout.store_item_book_2, p, false);
        itemView.setClickable(true);
        return new BookItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookItemViewHolder h = (BookItemViewHolder) viewHolder;
        Context context = h.itemView.getContext();

        BookInfo entity = books4.get(position);
        Image cover = entity.cover;
        String imgUrl = cover == null ? "" : cover.getVert();
        h.name.setText(entity.name);

        Glide.with(context).load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(ImageOptionsFactory.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(h.cover);

        h.description.setText(entity.description);

        // Both the category and the status text end with a bullet separator.
        String category = new StringBuilder().append(entity.category).append("•").toString();
        h.category.setText(category);

        int statusRes;
        // Only status 2 counts as finished. Every other value, including 0 or unknown codes, shows
        // the publishing label.
        if (entity.status == 2) {
            statusRes = R.string.book_finished_briefness;
        } else {
            statusRes = R.string.book_publishing_briefness;
        }

        String statusText = context.getString(statusRes) + "•";
        h.status.setText(statusText);

        String wordCountTemplate = context.getString(R.string.word_count_unit);
        // word_count_unit is a format pattern, filled with the count as formatted by
        // CommonUtils.formatCount.
        String wordCountText = String.format(wordCountTemplate, CommonUtils.formatCount(entity.wordCount));
        h.wordCount.setText(wordCountText);

        String bookId = String.valueOf(entity.id);
        // For example, mode 1, baseIndex 10 and position 3 give offset 13, while mode 0 gives 3.
        int offset = mode == 0 ? position : baseIndex + position;
        String traceId = entity.trace;
        ItemSensorData item = new ItemSensorData(bookId,
                source, position, offset, mode, traceId);
        // Recorded before the listener runs, unlike in the grid adapters.
        addItem(item);
        if (listener != null) {
            listener.onItemClick(h.cover, item);
            listener.onItemExposed(h.itemView, item);
        }
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        // A vertical list with 8dp between rows, 20dp side padding, and no spans or gaps.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20));
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20));
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8));
        layoutHelper.setDividerHeight(AppUtils.roundDpToPx(8));
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2));
        return layoutHelper;
    }
}
