/*
 * Assigns the dialog's nine view fields from a view tree by resource id and clears them again on
 * unbind. Each field is taken through c.c with the source view, its id, a field description and
 * the expected class.
 */
package com.evbetor.app.ui.bookshelf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ShadowLayout;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class BookInfoDialog_ViewBinding implements Unbinder {

    private BookInfoDialog target;

    public BookInfoDialog_ViewBinding(BookInfoDialog target) {
        // Uses the dialog window's decor view as the source, so the dialog must already have its
        // content view set, as BookInfoDialog.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BookInfoDialog_ViewBinding(BookInfoDialog target, View source) {
        this.target = target;
        target.mCategory = c.c(source, R.id.dialog_book_info_category, "field 'mCategory'", TextView.class);
        target.mChapter = c.c(source, R.id.dialog_book_info_chapter, "field 'mChapter'", TextView.class);
        target.mCover = c.c(source, R.id.dialog_book_info_cover, "field 'mCover'", ImageView.class);
        target.mShadowLayout = c.c(source, R.id.dialog_book_info_cover_wrapper, "field 'mShadowLayout'", ShadowLayout.class);
        target.mDelete = c.c(source, R.id.dialog_book_info_delete, "field 'mDelete'", Button.class);
        target.mIntro = c.c(source, R.id.dialog_book_info_intro, "field 'mIntro'", TextView.class);
        target.mName = c.c(source, R.id.dialog_book_info_name, "field 'mName'", TextView.class);
        target.mViewDetail = c.c(source, R.id.dialog_book_info_view_detail, "field 'mViewDetail'", Button.class);
        target.mViewIndex = c.c(source, R.id.dialog_book_info_view_index, "field 'mViewIndex'", Button.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. Clearing it first makes any further call return
        // here without touching the dialog.
        BookInfoDialog target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Drops the dialog's references to its views.
        target.mCategory = null;
        target.mChapter = null;
        target.mCover = null;
        target.mShadowLayout = null;
        target.mDelete = null;
        target.mIntro = null;
        target.mName = null;
        target.mViewDetail = null;
        target.mViewIndex = null;
    }
}
