/*
 * Finds the dialog's seven views by id in the inflated layout and assigns them to its fields, then
 * sets those fields back to null on unbind. Each lookup throws if the id is missing, and the field
 * name passed in appears in that error.
 */
package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class CommonHintDialog_ViewBinding implements Unbinder {
    private CommonHintDialog target;

    public CommonHintDialog_ViewBinding(CommonHintDialog target, View source) {
        this.target = target;
        // Only mLoginOther is looked up as a TextView and checked for that type; the other six
        // stay plain View.
        target.mLoginOther = Utils.findRequiredViewAsType(source, R.id.dialog_login_other, "field 'mLoginOther'", TextView.class);
        target.mLoginFaceBookGroup = Utils.findRequiredView(source, R.id.login_facebook_group, "field 'mLoginFaceBookGroup'");
        target.mLoginGoogleGroup = Utils.findRequiredView(source, R.id.login_google_group, "field 'mLoginGoogleGroup'");
        target.mLoginFaceBookProgress = Utils.findRequiredView(source, R.id.login_facebook_progress, "field 'mLoginFaceBookProgress'");
        target.mLoginGoogleProgress = Utils.findRequiredView(source, R.id.login_google_progress, "field 'mLoginGoogleProgress'");
        target.mLoginFaceBook = Utils.findRequiredView(source, R.id.login_facebook, "field 'mLoginFaceBook'");
        target.mLoginGoogle = Utils.findRequiredView(source, R.id.login_google, "field 'mLoginGoogle'");
    }

    @Override
    public void unbind() {
        CommonHintDialog target = this.target;
        // Unbinding works once: target is set to null before the fields are cleared, so a second
        // call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLoginOther = null;
        target.mLoginFaceBookGroup = null;
        target.mLoginGoogleGroup = null;
        target.mLoginFaceBookProgress = null;
        target.mLoginGoogleProgress = null;
        target.mLoginFaceBook = null;
        target.mLoginGoogle = null;
    }
}
