/*
 * Shows one shelf book in a bottom-anchored dialog: its name, author and category, reading
 * progress, intro and cover, plus buttons to delete it, open its chapter index or open its detail
 * page. Callers must use showBook, which stores the book and listener before showing; the plain
 * show() refuses to run until a book is stored. The views are bound in onCreate, which the dialog
 * runs during its first show, so showBook fills them only after calling super.show(). Each button
 * action reads the stored book and ends by dismissing the dialog.
 */
package com.evbetor.app.ui.bookshelf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evbetor.app.ui.bookdetail.BookDetailActivity;
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity;
import com.evbetor.app.widget.ShadowLayout;
import com.lanmevia.i18n.app.R;

import com.books.domain.model.BookEntry;
import com.reader.app.image.CoverTransformation;

import e1.b.f.a.r.c.x1;

import w0.c.e0.j;

import y0.m;

public class BookInfoDialog extends Dialog {

    public TextView mCategory;

    public TextView mChapter;

    public ImageView mCover;

    public ShadowLayout mShadowLayout;

    public Button mDelete;

    public TextView mIntro;

    public TextView mName;

    public Button mViewDetail;

    public Button mViewIndex;

    /**
     * Set by showBook and read by the three button actions. It stays set after dismiss, so a later
     * plain show() is allowed.
     */
    public BookEntry book;
    public OnDeleteListener listener;

    public BookInfoDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    public void showBook(BookEntry book, OnDeleteListener listener) {
        this.book = book;
        this.listener = listener;

        // On the first call, showing triggers onCreate, which binds mName and the other views.
        // Filling them before this line would hit null fields.
        super.show();

        mName.setText(book.item.name);
        // The uppercase %S upper-cases the category, so author "X" and category "fantasy" give "X
        // FANTASY".
        mCategory.setText(String.format("%s %S", book.item.author, book.item.category));
        // An empty or null last chapter shows the no-progress hint. Otherwise the chapter title is
        // put into the last-read string.
        mChapter.setText(TextUtils.isEmpty(book.progress.lastReadChapter) ? getContext().getString(R.string.read_no_progress_hint) :
                getContext().getString(R.string.read_last_read, book.progress.lastReadChapter));
        mIntro.setText(book.item.intro);
        mCover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A missing cover is passed on as an empty string rather than null.
        String coverUrl = book.item.cover == null ? "" : book.item.cover.url;

        x1.b(getContext()).a(coverUrl)
                .a(new CoverTransformation(getContext()), true)
                .a(mCover);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_book_info);

        ButterKnife.bind(this);

        // Touching outside closes the dialog. The window is made transparent, full width and
        // content height, and pinned to the bottom of the screen.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Each of the three button chains pairs a check that is true only once a book is stored
        // with an action that uses the book's item id and then dismisses.
        h.j.a.c.e.l.x.c.a((View) mDelete)
                .a((j<m>) view -> book != null)
                .b(view -> {
                    // The listener is optional; the dialog closes whether or not one was given.
                    if (listener != null) listener.onDelete(book.item.id);
                    dismiss();
                })
                .e();
        h.j.a.c.e.l.x.c.a((View) mViewIndex)
                .a((j<m>) view -> book != null)
                .b(view -> {
                    BookIndexActivity.start(getContext(), book.item.id);
                    dismiss();
                })
                .e();
        h.j.a.c.e.l.x.c.a((View) mViewDetail)
                .a((j<m>) view -> book != null)
                .b(view -> {
                    BookDetailActivity.Companion.start(getContext(), book.item.id);
                    dismiss();
                })
                .e();
    }

    @Override
    public void show() {
        // Guards only the plain show() path. showBook calls super.show() directly, so it never
        // reaches this check.
        if (book == null) throw new NullPointerException("please use the method show(Book).");
        super.show();
    }

    public interface OnDeleteListener {

        /**
         * Receives book.item.id of the shown book when the delete action runs.
         */
        void onDelete(int id);
    }
}
