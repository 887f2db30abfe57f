/*
 * ButterKnife binder that assigns WelfareDialog's close view. The single-argument form searches
 * the dialog window's decor view; the other searches a given root.
 */
package com.evbetor.app.ui.welfare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class WelfareDialog_ViewBinding implements Unbinder {
    public WelfareDialog_ViewBinding(WelfareDialog welfareDialog) {
        this(welfareDialog, welfareDialog.getWindow().getDecorView());
    }

    public WelfareDialog_ViewBinding(WelfareDialog welfareDialog, View view) {
        // Throws if dialog_rule_close is absent from the root.
        welfareDialog.mCloseView = Utils.findRequiredView(view, R.id.dialog_rule_close, "field 'mCloseView'");
    }

    @Override
    public void unbind() {
    }
}
