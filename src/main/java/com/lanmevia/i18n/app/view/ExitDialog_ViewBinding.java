/*
 * Assigns ExitDialog's four view fields from a root view and clears them again in unbind; the
 * single-argument constructor uses the dialog window's decor view as the root.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class ExitDialog_ViewBinding implements Unbinder {
    public ExitDialog_ViewBinding(ExitDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    private ExitDialog target;

    public ExitDialog_ViewBinding(ExitDialog dialog, View view) {
        this.target = dialog;
        dialog.mExitTitleGroup = Utils.findRequiredView(view, R.id.exit_title_hint_group, "field 'mExitTitleGroup'");
        dialog.mExitTitleHint = Utils.findRequiredView(view, R.id.exit_title_hint, "field 'mExitTitleHint'");
        dialog.mExitHint = Utils.findRequiredView(view, R.id.exit_text_hint_group, "field 'mExitHint'");
        // castView checks that the found view is a TextView before assigning it to the TextView
        // field.
        dialog.mExitDisplay = Utils.castView(Utils.findRequiredView(view, R.id.exit_display, "field 'mExitDisplay'"), R.id.exit_display, "field 'mExitDisplay'", TextView.class);
    }

    @Override
    public void unbind() {
        ExitDialog dialog = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing again.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        dialog.mExitTitleGroup = null;
        dialog.mExitTitleHint = null;
        dialog.mExitHint = null;
        dialog.mExitDisplay = null;
    }
}
