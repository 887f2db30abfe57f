/*
 * Binds ShelfBook entries to bookshelf rows through BaseQuickAdapter, in either a grid or a list
 * layout chosen by layoutType. The same layoutType serves as the view type of every item and
 * selects the layout inflated for new holders. convert fills the title, cover image and progress
 * text in both modes. List mode adds a status label and a relative time taken from either the
 * update time or the last read time.
 */
package com.evbetor.app.ui.bookshelf.shelf;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.data.model.book.BookItem;
import app.data.model.book.CoverInfo;
import app.data.model.book.ReadProgress;
import app.data.model.book.ShelfBook;
import app.main.core.ui.widget.span.LabelSpan;
import app.tools.build.outline.RxUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import extension.image.support.load.helper.util.DensityUtils;

import h.e.a.r.e;

import images.glide.app.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends BaseQuickAdapter<ShelfBook, BaseViewHolder> {
    /**
     * 2 selects the grid layout and 1 the list layout; any other value also falls back to the grid
     * layout.
     */
    public int layoutType = 2;

    @Override
    public void convert(BaseViewHolder helper, ShelfBook info) {
        BookItem book = info.book;
        ReadProgress readProgress = info.progress;
        CoverInfo coverInfo = book.coverInfo;
        // A book without cover info requests an empty URL.
        String cover = coverInfo == null ? "" : coverInfo.url;
        if (this.layoutType == 2) {
            // Gift visibility follows readProgress.hideGift, the update badge follows isUpdated,
            // and the checkbox is hidden.
            helper.setText(R.id.book_item_name, book.title).setGone(R.id.book_item_gift, readProgress.hideGift)
                    .setGone(R.id.book_item_update, book.isUpdated).setGone(R.id.book_item_checkbox, false);
            ImageView coverView = (ImageView) helper.getView(R.id.book_item_cover);
            ImageRequest<Drawable> request = DensityUtils.with(this.mContext).loadUrl(cover)
                    .applyOptions(((e) RxUtils.placeholderOptions(R.drawable.place_holder_cover)).a(R.drawable.default_cover));
            request.withTransition(h.e.a.n.k.e.c.b());
            request.loadInto(coverView);
            // With no read chapter the no-progress hint is shown; otherwise the chapter is
            // formatted into read_progress_chapter_2.
            helper.setText(R.id.book_item_chapter, TextUtils.isEmpty(readProgress.readChapter) ? this.mContext.getString(R.string.read_no_progress_hint) : String.format(this.mContext.getString(R.string.read_progress_chapter_2), readProgress.readChapter));
        } else {
            helper.setText(R.id.book_item_name, book.title)
                    .setText(R.id.book_item_chapter, TextUtils.isEmpty(book.latestChapter) ? "" : String.format(this.mContext.getString(R.string.read_complete_chapter), book.latestChapter));
            ImageView coverView = (ImageView) helper.getView(R.id.book_item_cover);
            ImageRequest<Drawable> request = DensityUtils.with(this.mContext).loadUrl(cover)
                    .applyOptions(((e) RxUtils.placeholderOptions(R.drawable.place_holder_cover)).a(R.drawable.default_cover));
            request.withTransition(h.e.a.n.k.e.c.b());
            request.loadInto(coverView);
            BaseViewHolder timeHolder;
            long time;
            // An updated book gets a highlighted update label and shows the time of its update
            // rather than the time it was last read.
            if (book.isUpdated) {
                SpannableString spannable = new SpannableString(this.mContext.getString(R.string.update));
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the label span covers the whole
                // text.
                spannable.setSpan(new LabelSpan(-1, -1165265, -1), 0, spannable.length(), 17);
                timeHolder = helper.setText(R.id.book_item_chapter, String.format(this.mContext.getString(R.string.read_complete_chapter), book.latestChapter))
                        .setText(R.id.book_item_status, spannable);
                time = book.updateTime;
            } else {
                // A book never read shows the latest chapter and the add label, blanks the time
                // and returns before any time is formatted.
                if (TextUtils.isEmpty(readProgress.readChapter)) {
                    helper.setText(R.id.book_item_chapter, String.format(this.mContext.getString(R.string.read_complete_chapter), book.latestChapter))
                            .setText(R.id.book_item_status, this.mContext.getString(R.string.read_add))
                            .setText(R.id.book_item_time, "");
                    return;
                }
                timeHolder = helper.setText(R.id.book_item_chapter, String.format(this.mContext.getString(R.string.read_progress_chapter), readProgress.readChapter))
                        .setText(R.id.book_item_status, this.mContext.getString(R.string.read_has_read));
                time = readProgress.readTime;
            }
            // Times are stored in seconds
            timeHolder.setText(R.id.book_item_time, DateUtils.getRelativeTimeSpanString(time * 1000L, System.currentTimeMillis(), 60000L));
        }
    }

    public ShelfAdapter() {
        // Starts with an empty list so that mData is never null.
        super(new ArrayList());
    }

    /**
     * Example: layoutType 1 gives book_list_item, while 2, 0 or 5 all give book_grid_item.
     */
    public final int getLayoutResId() {
        int layoutType = this.layoutType;
        if (layoutType == 2) {
            return R.layout.book_grid_item;
        }
        if (layoutType == 1) {
            return R.layout.book_list_item;
        }
        return R.layout.book_grid_item;
    }

    @Override
    public void setNewData(List<ShelfBook> data) {
        // A null argument becomes an empty list; otherwise the entries are copied, so later
        // changes to the caller's list do not reach the adapter.
        this.mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every data row reports the current layoutType, so changing it and notifying rebinds all
        // rows with the other layout.
        return this.layoutType;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the holder always uses the layout for the current
        // layoutType.
        return createBaseViewHolder(parent, getLayoutResId());
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the book id at this index of mData, taken without the header offset
        // that getItem applies.
        return this.mData.get(position).book.id;
    }

    @Override
    public ShelfBook getItem(int position) {
        // Adapter positions include header rows, so with one header, position 3 maps to mData
        // index 2.
        return this.mData.get(position - getHeaderLayoutCount());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        int viewType = getItemViewType(position);
        // Only view types 0, 1 and 2 are bound here; other types, such as BaseQuickAdapter's
        // header, footer and empty rows, get no binding, and payloads are ignored in favour of a
        // full convert.
        if (viewType == 0 || viewType == 1 || viewType == 2) {
            convert(holder, getItem(position));
        }
    }
}
