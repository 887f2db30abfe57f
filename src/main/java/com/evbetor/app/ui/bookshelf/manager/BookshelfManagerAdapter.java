/*
 * Each shelf book is bound to a list row with its cover, name and current chapter title, with the
 * grid group hidden and the check box shown. Selection is kept in selectedIds by book id. The
 * adapter reads it only while binding a row, so after changing it the rows must be rebound for the
 * boxes to change.
 */
package com.evbetor.app.ui.bookshelf.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.BookDetail;
import app.model.BookInfo;

/**
 * The shelf's books as a list, each with a check box showing whether its id is in selectedIds.
 */
public class BookshelfManagerAdapter extends BaseQuickAdapter<BookDetail, BaseViewHolder> {
    /**
     * Callers may add or remove ids directly, and a repeated id is stored once because this is a
     * set.
     */
    public final Set<Integer> selectedIds = new HashSet<>();

    public BookshelfManagerAdapter() {
        super(R.layout.book_list_item, new ArrayList<>());
    }

    public static int idOf(BookDetail item) {
        return item.book.id;
    }

    /**
     * Adds to the current selection and does not notify the list.
     */
    public void selectAll(List<Integer> ids) {
        selectedIds.addAll(ids);
    }

    public int selectedCount() {
        return selectedIds.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetail item) {
        BookInfo book = item.book;
        helper.setText(R.id.book_item_name, book.name)
                .setText(R.id.book_item_progress, item.extension.getChapterTitle())
                .setGone(R.id.book_item_grid_group, false)
                .setGone(R.id.book_item_checkbox, true)
                .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id));
        // A book with no cover loads null, so Glide shows the default cover set as the error
        // image.
        Glide.with(mContext)
                .load(book.cover == null ? null : book.cover.getVert())
                .apply(new RequestOptions().error(R.drawable.default_cover))
                .into((ImageView) helper.getView(R.id.book_item_cover));
    }
}
