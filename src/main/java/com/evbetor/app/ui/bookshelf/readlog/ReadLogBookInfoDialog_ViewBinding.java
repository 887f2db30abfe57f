/*
 * Butter Knife unbinder for ReadLogBookInfoDialog.
 */
package com.evbetor.app.ui.bookshelf.readlog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class ReadLogBookInfoDialog_ViewBinding implements Unbinder {
    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog readLogBookInfoDialog) {
        throw null;
    }

    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog readLogBookInfoDialog, View view) {
        // findRequiredViewAsType fails with the quoted field name in its message if the layout has
        // no view with this id or the view is not a TextView.
        TextView categoryView = Utils.findRequiredViewAsType(view, R.id.dialog_book_info_category, "field 'mCategory'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw null;
    }
}
