/*
 * ButterKnife binding for BindPhoneActivity: the constructor finds each required view by id inside
 * the source view, casts it and stores it in the activity's public field, and unbind nulls those
 * fields again. It sets no listeners; the activity sets them itself in onCreate.
 */
package com.evbetor.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.lanmevia.i18n.app.R;

import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The one-argument form searches the whole window from its decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'mCode'", EditText.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'mButton'", Button.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the check above catches every later call.
        this.target = null;
        target.mPhone = null;
        target.mCode = null;
        target.mChronometer = null;
        target.mButton = null;
        target.mToolbar = null;
    }
}
