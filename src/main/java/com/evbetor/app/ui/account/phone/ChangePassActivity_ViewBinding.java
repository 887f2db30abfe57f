package com.evbetor.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.b;
import r0.b.c;

public class ChangePassActivity_ViewBinding implements Unbinder {
    public ChangePassActivity_ViewBinding(ChangePassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned by id from source. The chronometer and submit ids must match the ones
     * onClick switches on.
     */
    public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
        target.mPhone = c.c(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
        target.mPassw = c.c(source, R.id.change_phone_pass, "field 'mPassw'", EditText.class);
        target.mCode = c.c(source, R.id.change_code, "field 'mCode'", EditText.class);
        // A single lookup of the toggle feeds both mPasswordToggle and the click listener. That
        // listener is how a tap reaches onPasswordToggle.
        View view = c.a(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = c.a(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.onPasswordToggle(clicked);
            }
        });
        target.mChronometer = c.c(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = c.c(source, R.id.change_submit, "field 'mButton'", Button.class);
        target.mToolbar = c.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }
}
