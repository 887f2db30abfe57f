/*
 * ButterKnife binder for ExitDialog's title group, title hint, text hint group and message view.
 * The one-argument constructor searches the window's decor view, which holds these views only
 * after setContentView.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class ExitDialog_ViewBinding implements Unbinder {
    public ExitDialog_ViewBinding(ExitDialog exitDialog) {
        this(exitDialog, exitDialog.getWindow().getDecorView());
    }

    public ExitDialog_ViewBinding(ExitDialog exitDialog, View view) {
        exitDialog.mExitTitleGroup = Utils.findRequiredView(view, R.id.exit_title_hint_group, "field 'mExitTitleGroup'");
        exitDialog.mExitTitleHint = Utils.findRequiredView(view, R.id.exit_title_hint, "field 'mExitTitleHint'");
        // The same exit_text_hint_group view also gets the dialog's code-2 click handler.
        exitDialog.mExitHint = Utils.findRequiredView(view, R.id.exit_text_hint_group, "field 'mExitHint'");
        exitDialog.mExitDisplay = Utils.findRequiredViewAsType(view, R.id.exit_display, "field 'mExitDisplay'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
