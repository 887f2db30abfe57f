package com.evbetor.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.c;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each field by looking up its id in source. The layout must hold all five ids, and
     * the chronometer and submit ids must match the cases in onClick.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        target.mPhone = c.c(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
        target.mCode = c.c(source, R.id.bind_code, "field 'mCode'", EditText.class);
        target.mChronometer = c.c(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = c.c(source, R.id.bind_submit, "field 'mButton'", Button.class);
        target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }
}
