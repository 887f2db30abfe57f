/*
 * ButterKnife binder class for ShareDialog. The two-argument form checks that the share_wx view
 * exists in the given root, and neither constructor assigns a field.
 */
package com.evbetor.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

public class ShareDialog_ViewBinding implements Unbinder {
    public ShareDialog_ViewBinding(ShareDialog shareDialog) {
        // Always fails with a NullPointerException.
        throw null;
    }

    public ShareDialog_ViewBinding(ShareDialog shareDialog, View view) {
        Utils.findRequiredView(view, R.id.share_wx, "field 'mWX'");
        throw null;
    }

    @Override
    public void unbind() {
    }
}
