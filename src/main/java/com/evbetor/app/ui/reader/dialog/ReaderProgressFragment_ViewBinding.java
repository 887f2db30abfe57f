/*
 * Fills ReaderProgressFragment's hint text and both button fields from its inflated layout during
 * ButterKnife.bind. Every lookup is required, so a missing id fails with the quoted field name in
 * the error.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class ReaderProgressFragment_ViewBinding implements Unbinder {
    public ReaderProgressFragment_ViewBinding(ReaderProgressFragment readerProgressFragment, View view) {
        readerProgressFragment.mProgressHint = Utils.findRequiredViewAsType(view, R.id.reader_progress_hint, "field 'mProgressHint'", TextView.class);
        // The buttons are bound as plain Views, since the fragment only sets click listeners on
        // them.
        readerProgressFragment.mNegativeButton = Utils.findRequiredView(view, R.id.reader_progress_negative, "field 'mNegativeButton'");
        readerProgressFragment.mPositiveButton = Utils.findRequiredView(view, R.id.reader_progress_positive, "field 'mPositiveButton'");
    }

    // Bound views are not released here.
    public void unbind() {
    }
}
