package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

import r0.b.b;
import r0.b.c;

/**
 * Binds AuthorizationFragment's fields and click handlers from the inflated authorization_frag
 * root. Each id must exist in that layout.
 */
public class AuthorizationFragment_ViewBinding implements Unbinder {

    public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View view) {
        target.mCode = c.c(view, R.id.authorization_code, "field 'mCode'", TextView.class);
        target.mNickname = c.c(view, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
        target.mPassword = c.c(view, R.id.authorization_password, "field 'mPassword'", EditText.class);
        target.mPasswordArea = c.a(view, R.id.authorization_password_area, "field 'mPasswordArea'");
        // Views that carry a handler are looked up once as plain views to attach the listener,
        // then again cast to their field type.
        View view2 = c.a(view, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = c.a(view2, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onPasswordToggle();
            }
        });
        target.mPhone = c.c(view, R.id.authorization_phone, "field 'mPhone'", EditText.class);
        target.mRegisterArea = c.a(view, R.id.authorization_register_area, "field 'mRegisterArea'");
        View view3 = c.a(view, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = c.a(view3, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
        view3.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                // The clicked view is passed on, so onChronometer disables that same view.
                target.onChronometer(v);
            }
        });
        View view4 = c.a(view, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = c.a(view4, R.id.authorization_submit, "field 'mSubmit'", Button.class);
        view4.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onSubmit();
            }
        });
        // No listener is set here; this view's clicks are handled in onViewCreated.
        target.mGetPassword = c.a(view, R.id.authorization_get_password, "field 'mGetPassword'");
    }
}
