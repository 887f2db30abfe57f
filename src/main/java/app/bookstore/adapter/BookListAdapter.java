/*
 * Binds a ranked list of books as a two-column grid section, showing cover, name and a
 * grey-prefixed read count. The first three rows also get a visible rank badge. setBooks replaces
 * the list and redraws it. Each bind builds an ItemSensorData, passes it to the ItemListener, and
 * appends it to sensorItems. The mode, baseIndex and source fields are set through the position,
 * offset and recommend id accessors, and they feed that tracking data.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class BookListAdapter extends BaseBookAdapter {
    /**
     * Null until setBooks runs. getItemCount reads it directly, so books must be set before the
     * list asks for a count.
     */
    public ArrayList<BookInfo> books2;
    public int baseIndex;
    public String source;
    public int mode;

    @Override
    public final void setBooks(@NonNull List books) {
        // The cast requires an ArrayList, and any other List type throws ClassCastException. The
        // given list is kept by reference.
        books2 = (ArrayList<BookInfo>) books;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return books2.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the book id, so a book keeps the same row id across refreshes.
        return books2.get(position).id;
    }

    @Override
    public final int getItemViewType(int position) {
        return 20;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int i) {
        View itemView = LayoutInflater.from(p.getContext()).inflate(R.layout.store_item_book_5, p, false);
        itemView.setClickable(true);
        return new BookItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookItemViewHolder h = (BookItemViewHolder) viewHolder;
        Context context = h.itemView.getContext();

        BookInfo entity = books2.get(position);
        Image cover = entity.cover;
        String imgUrl = cover == null ? "" : cover.getVert();
        h.name.setText(entity.name);

        // The resource is a format pattern that receives readCount.
        String text = String.format(context.getString(R.string.store_hot_read_num), entity.readCount);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        int color = Color.parseColor("#888888");
        // Greys the first three characters. The formatted text must be at least three characters
        // long, or setSpan throws.
        stringBuilder.setSpan(new ForegroundColorSpan(color), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        h.readNumber.setText(stringBuilder);

        Glide.with(context)
                .load(imgUrl)
                .apply(ImageOptionsFactory.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(h.cover);

        // Only positions 0 to 2 show a badge, labelled 1 to 3. Other rows clear and hide it
        // because the holder may be recycled from a top-three row.
        TextView rankView = h.itemView.findViewById(R.id.store_item_book_cover_tag);
        if (position < 3) {
            rankView.setText(String.valueOf(position + 1));
            rankView.setVisibility(View.VISIBLE);
        } else {
            rankView.setText("");
            rankView.setVisibility(View.GONE);
        }

        TextView indexView = h.itemView.findViewById(R.id.store_item_index);
        // The label is 1-based, so position 4 shows 5.
        indexView.setText(String.valueOf(position + 1));

        String bookId = String.valueOf(entity.id);
        // Mode 0 keeps the local position; otherwise earlier sections are counted in. For example,
        // baseIndex 6 and position 2 give offset 8.
        int offset = (this.mode == 0) ? position : baseIndex + position;
        String traceId = entity.trace;
        ItemSensorData item = new ItemSensorData(bookId, this.source, position, offset, this.mode, traceId);
        // Both calls run on every bind. The cover goes to the click hook and the whole row to the
        // exposure hook.
        if (listener != null) {
            listener.onItemClick(h.cover, item);
            listener.onItemExposed(h.itemView, item);
        }
        // Runs on every bind, so rebinding the same position after scrolling or a refresh adds
        // another entry.
        addItem(item);
    }

    @Override
    public final LayoutHelper onCreateLayoutHelper() {
        // Two columns with 20dp side padding, a 9dp horizontal gap and a 4dp vertical gap, each
        // converted to pixels when the helper is built.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setPaddingLeft(AppUtils.roundDpToPx(20));
        layoutHelper.setPaddingRight(AppUtils.roundDpToPx(20));
        layoutHelper.setHGap(AppUtils.roundDpToPx(9));
        layoutHelper.setVGap(AppUtils.roundDpToPx(4));
        layoutHelper.setPaddingTop(AppUtils.roundDpToPx(8));
        layoutHelper.setPaddingBottom(AppUtils.roundDpToPx(2));
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    /** The books shown (the name RecommendAdapters sets them by, through setBooks). */
    public List getBooks() {
        return books2;
    }

    /** Items shown by earlier sections (the name RecommendAdapters sets it by). */
    public int getOffset() {
        return baseIndex;
    }

    /**
     * Takes effect on the next bind. Nothing is redrawn here.
     */
    public void setOffset(int offset) {
        baseIndex = offset;
    }

    /** The section's index on the page (the name RecommendAdapters sets it by). */
    public int getPosition() {
        return mode;
    }

    /**
     * Stored as mode. A value of 0 makes offsets local to this section; any other value adds
     * baseIndex.
     */
    public void setPosition(int position) {
        mode = position;
    }

    /** The section's recommend id (the name RecommendAdapters sets it by). */
    public String getRecommendId() {
        return source;
    }

    /**
     * Passed as source into each row's tracking data.
     */
    public void setRecommendId(String recommendId) {
        source = recommendId;
    }
}
