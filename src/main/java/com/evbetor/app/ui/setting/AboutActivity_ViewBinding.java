/*
 * Binds AboutActivity's toolbar, version text and logo as required views and wires the two
 * optional link views to clickServiceTerms and clickPrivacyPolicy. The one-argument constructor
 * looks the views up from the window's decor view.
 */
package com.evbetor.app.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.lanmevia.i18n.app.R;

import r0.b.DebouncingOnClickListener;
import r0.b.Utils;

public class AboutActivity_ViewBinding
        implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(
            final AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(
            final AboutActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
        target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
        View view;
        // The link views are looked up with plain findViewById and get a listener only when
        // present, matching @Optional on their handlers; DebouncingOnClickListener passes clicks
        // to doClick.
        view = source.findViewById(R.id.about_service_terms);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickServiceTerms();
                }
            });
        }
        view = source.findViewById(R.id.about_privacy_policy);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickPrivacyPolicy();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Only the three view fields are cleared; target is kept and the link listeners stay on
        // their views.
        target.mToolbar = null;
        target.mVersion = null;
        target.mLogo = null;
    }

}
