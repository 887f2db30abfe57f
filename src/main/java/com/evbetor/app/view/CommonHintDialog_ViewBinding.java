package com.evbetor.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmevia.i18n.app.R;

/**
 * Runs from ButterKnife.bind in onCreateView, so every field is filled before onViewCreated reads
 * it.
 */
public class CommonHintDialog_ViewBinding implements Unbinder {
    public CommonHintDialog_ViewBinding(CommonHintDialog commonHintDialog, View view) {
        // Each lookup throws if its id is missing, so dialog_login must contain all seven ids.
        // dialog_login_other must be a TextView.
        commonHintDialog.mLoginOther = Utils.findRequiredViewAsType(view, R.id.dialog_login_other, "field 'mLoginOther'", TextView.class);
        commonHintDialog.mLoginFaceBookGroup = Utils.findRequiredView(view, R.id.login_facebook_group, "field 'mLoginFaceBookGroup'");
        commonHintDialog.mLoginGoogleGroup = Utils.findRequiredView(view, R.id.login_google_group, "field 'mLoginGoogleGroup'");
        commonHintDialog.mLoginFaceBookProgress = Utils.findRequiredView(view, R.id.login_facebook_progress, "field 'mLoginFaceBookProgress'");
        commonHintDialog.mLoginGoogleProgress = Utils.findRequiredView(view, R.id.login_google_progress, "field 'mLoginGoogleProgress'");
        commonHintDialog.mLoginFaceBook = Utils.findRequiredView(view, R.id.login_facebook, "field 'mLoginFaceBook'");
        commonHintDialog.mLoginGoogle = Utils.findRequiredView(view, R.id.login_google, "field 'mLoginGoogle'");
    }

    /**
     * Nothing is cleared; fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
