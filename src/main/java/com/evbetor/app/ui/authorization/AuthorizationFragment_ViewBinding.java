/*
 * Connects AuthorizationFragment to its inflated layout. It looks up each view by id and stores it
 * in the matching fragment field. It also routes clicks on the password toggle, the code countdown
 * and the submit button to the fragment's handlers. unbind clears all ten fields and may run only
 * once.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

public class AuthorizationFragment_ViewBinding implements Unbinder {
    private AuthorizationFragment target;

    /**
     * Runs when the fragment's onCreateView calls ButterKnife.bind; a missing id or a wrong view
     * type throws here and names the field in its message.
     */
    public AuthorizationFragment_ViewBinding(final AuthorizationFragment target, View view) {
        this.target = target;
        // Although declared as a TextView, the code field is read as user input by onSubmit and
        // cleared by resetInputs.
        target.mCode = Utils.findRequiredViewAsType(view, R.id.authorization_code, "field 'mCode'", TextView.class);
        target.mNickname = Utils.findRequiredViewAsType(view, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(view, R.id.authorization_password, "field 'mPassword'", EditText.class);
        target.mPasswordArea = Utils.findRequiredView(view, R.id.authorization_password_area, "field 'mPasswordArea'");
        // One lookup serves both the field and the click handler, so the view is fetched once and
        // then cast to its declared type.
        View view2 = Utils.findRequiredView(view, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = Utils.castView(view2, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
        // A DebouncingOnClickListener drops further clicks that come right after one it accepted,
        // so a double tap does not toggle twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordToggle();
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(view, R.id.authorization_phone, "field 'mPhone'", EditText.class);
        target.mRegisterArea = Utils.findRequiredView(view, R.id.authorization_register_area, "field 'mRegisterArea'");
        View view3 = Utils.findRequiredView(view, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = Utils.castView(view3, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
        // The clicked view is passed through, so onChronometer can disable the exact button that
        // was pressed.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChronometer(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = Utils.castView(view4, R.id.authorization_submit, "field 'mSubmit'", Button.class);
        // Submit is debounced too, so a quick double tap does not send two requests.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
        // No click listener is set here; the fragment handles this view's clicks through RxView.
        target.mGetPassword = Utils.findRequiredView(view, R.id.authorization_get_password, "field 'mGetPassword'");
    }

    @Override
    public void unbind() {
        AuthorizationFragment target = this.target;
        // target is set to null below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCode = null;
        target.mNickname = null;
        target.mPassword = null;
        target.mPasswordArea = null;
        target.mPasswordToggle = null;
        target.mPhone = null;
        target.mRegisterArea = null;
        target.mChronometer = null;
        target.mSubmit = null;
        target.mGetPassword = null;
    }
}
