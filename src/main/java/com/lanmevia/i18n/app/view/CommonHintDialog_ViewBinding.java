package com.lanmevia.i18n.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import f.b.c;

public class CommonHintDialog_ViewBinding implements Unbinder {
    public CommonHintDialog_ViewBinding(CommonHintDialog target, View source) {
        // Each target field is assigned from source by its resource id, and the quoted string
        // names that field. Only mLoginOther is requested as TextView.class.
        target.mLoginOther = c.d(source, R.id.dialog_login_other, "field 'mLoginOther'", TextView.class);
        target.mLoginFaceBookGroup = c.c(source, R.id.login_facebook_group, "field 'mLoginFaceBookGroup'");
        target.mLoginGoogleGroup = c.c(source, R.id.login_google_group, "field 'mLoginGoogleGroup'");
        target.mLoginFaceBookProgress = c.c(source, R.id.login_facebook_progress, "field 'mLoginFaceBookProgress'");
        target.mLoginGoogleProgress = c.c(source, R.id.login_google_progress, "field 'mLoginGoogleProgress'");
        target.mLoginFaceBook = c.c(source, R.id.login_facebook, "field 'mLoginFaceBook'");
        target.mLoginGoogle = c.c(source, R.id.login_google, "field 'mLoginGoogle'");
    }
}
