/*
 * Binds BookTopic items to the book_topic_item layout in a quick adapter that starts with an empty
 * list. convert loads the cover into its ImageView with a placeholder and a default image. It then
 * fills the title, book count, read count and sub content, with the two counts formatted through
 * localized string resources. getItemId exposes each topic's id so rows can be identified by it.
 */
package com.evbetor.app.ui.booktopic;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.content.domain.model.BookTopic;
import com.support.tools.util.RxUtils;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import h.e.a.r.e;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BookTopicAdapter extends BaseQuickAdapter<BookTopic, BaseViewHolder> {
    public BookTopicAdapter() {
        super(R.layout.book_topic_item, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, BookTopic bookTopic) {
        // Null arguments are rejected before any binding; Intrinsics reports the parameter name
        // and the throw ends the call.
        if (helper == null) {
            Intrinsics.a("helper");
            throw null;
        }
        if (bookTopic == null) {
            Intrinsics.a("bookTopic");
            throw null;
        }
        View view = helper.itemView;
        Intrinsics.a((Object) view, "helper.itemView");
        x1.b(view.getContext())
                .a(bookTopic.cover)
                .a_8(((e) RxUtils.placeholderOptions(R.drawable.place_holder_cover)).a(R.drawable.default_cover))
                .a((ImageView) helper.getView(R.id.book_topic_item_cover));
        String format;
        format = mContext.getString(R.string.book_topic_book_num);
        Intrinsics.a((Object) format, "mContext.getString(R.string.book_topic_book_num)");
        // The count is passed as a one-element varargs array, so the resource string must use no
        // more than one format argument.
        Object[] objArr = {bookTopic.bookNum};
        format = String.format(format, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.a(format, "java.lang.String.format(format, *args)");
        helper.setText(R.id.book_topic_item_title, bookTopic.title)
                .setText(R.id.book_topic_item_book_num,  format);
        String format2 = mContext.getString(R.string.book_topic_read_num);
        Intrinsics.a((Object) format2, "mContext.getString(R.string.book_topic_read_num)");
        objArr = new Object[]{bookTopic.readNum};
        String readNum = String.format(format2, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.a(readNum, "java.lang.String.format(format, *args)");
        helper.setText(R.id.book_topic_item_read_num, readNum)
                .setText(R.id.book_topic_item_sub_content, bookTopic.subContent);
    }

    @Override
    public long getItemId(int position) {
        BookTopic item = getItem(position);
        // Returns 0 when getItem gives no item for the position, so that case never fails here.
        return item != null ? item.id : 0;
    }
}
