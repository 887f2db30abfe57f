/*
 * Fills the confirmButton field of a WelfareDialog with the view whose id is dialog_rule_close,
 * searching the dialog window's decor view when no root view is passed.
 */
package com.lanmevia.i18n.app.ui.welfare;

import android.view.View;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class WelfareDialog_ViewBinding implements Unbinder {
    public WelfareDialog_ViewBinding(WelfareDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public WelfareDialog_ViewBinding(WelfareDialog dialog, View view) {
        dialog.confirmButton = Utils.findRequiredView(view, R.id.dialog_rule_close, "field 'confirmButton'");
    }

    @Override
    public void unbind() {
    }
}
