package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import viewbinding.ViewBindingUtils;

public class ExitDialog_ViewBinding implements Unbinder {
    public ExitDialog_ViewBinding(ExitDialog dialog) {
        // Uses the window's decor view, so the dialog's window must already exist.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public ExitDialog_ViewBinding(ExitDialog dialog, View view) {
        dialog.mExitTitleGroup = ViewBindingUtils.findRequiredView(view, "field 'mExitTitleGroup'", R.id.exit_title_hint_group);
        dialog.mExitTitleHint = ViewBindingUtils.findRequiredView(view, "field 'mExitTitleHint'", R.id.exit_title_hint);
        // mExitHint is bound to exit_text_hint_group, the same view that receives the hint click
        // listener.
        dialog.mExitHint = ViewBindingUtils.findRequiredView(view, "field 'mExitHint'", R.id.exit_text_hint_group);
        // castView requires exit_display to be a TextView, since setText is called on it.
        dialog.mExitDisplay = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'mExitDisplay'", R.id.exit_display), R.id.exit_display, "field 'mExitDisplay'", TextView.class);
    }
}
