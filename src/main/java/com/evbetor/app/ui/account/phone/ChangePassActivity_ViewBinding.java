/*
 * ButterKnife binding for ChangePassActivity: the constructor finds each required view by id,
 * casts it and stores it in the activity's public fields, and also routes clicks on the password
 * toggle to onPasswordToggle. unbind clears the target and the seven view fields. The submit and
 * chronometer listeners are not set here; the activity sets them in onCreate.
 */
package com.evbetor.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
    private ChangePassActivity target;

    public ChangePassActivity_ViewBinding(ChangePassActivity target) {
        // The one-argument form searches the whole window from its decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
        target.mPassw = Utils.findRequiredViewAsType(source, R.id.change_phone_pass, "field 'mPassw'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'mCode'", EditText.class);
        // The toggle is first fetched untyped because the same view gets both the field and the
        // click listener; castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'", ImageView.class);
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
        // been processed, then passes the clicked view on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPasswordToggle(clicked);
            }
        });
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.change_submit, "field 'mButton'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChangePassActivity target = this.target;
        // A second unbind is rejected rather than ignored, because the target reference is cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPhone = null;
        target.mPassw = null;
        target.mCode = null;
        target.mPasswordToggle = null;
        target.mChronometer = null;
        target.mButton = null;
        target.mToolbar = null;
    }
}
