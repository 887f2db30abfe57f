/*
 * Shows the About screen: a toolbar with back navigation, a version line, and links to the service
 * terms and privacy policy that open in ActWebActivity. Tapping the logo runs a hidden counter
 * that opens NetworkTesterActivity. The easterEggArmed flag is shared between the counter's reset
 * step and its timeout step.
 */
package com.evbetor.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.reader.core.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.evbetor.app.ui.common.ActWebActivity;
import com.lanmevia.i18n.app.R;

import h.j.a.c.e.l.x.c;

import java.util.concurrent.TimeUnit;

public class AboutActivity extends BaseActivity {

    public Toolbar mToolbar;

    public TextView mVersion;

    public View mLogo;

    /**
     * Set after five quiet seconds and cleared by the next tap, which then starts counting at 1
     * again.
     */
    public boolean easterEggArmed = false;

    public static void start(Context context) {
        h.b.b.a.a.a(context, AboutActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.about_setting));
        setSupportActionBar(mToolbar);
        getSupportActionBar().c(true);

        StringBuilder sb = new StringBuilder();
        // The version text is "Ver " followed by c.a(this) and a fixed build label in parentheses.
        sb.append("Ver ").append(c.a((Context) this)).append("-build(").append("ba66a64c7").append(")");
        mVersion.setText(sb);

        // Tapping the logo 8 times opens the network tester; the tap count restarts
        // after a 5 second pause.
        c.a(mLogo)
                .d(t -> easterEggArmed)
                .a(
                        () -> 0,
                        (impression, reset) -> {
                            // When the flag is set, this tap starts a new count at 1; otherwise
                            // each tap adds one to the seed 0, so taps one through eight give 1 to
                            // 8.
                            if (reset) {
                                easterEggArmed = false;
                                return 1;
                            }
                            return impression + 1;
                        })
                .b(
                        v -> {
                            // Every count of 8 or more opens the tester, so a ninth tap before the
                            // pause opens it again.
                            if (v >= 8) {
                                startActivity(
                                        NetworkTesterActivity.Companion
                                                .createIntent(this));
                            }
                        })
                .b(5L, TimeUnit.SECONDS)
                .b(v -> easterEggArmed = true)
                .e();
    }

    @Optional
    public void clickServiceTerms() {
        ActWebActivity.Companion
                .start(
                        this,
                        "https://app.example/main/term");
    }

    @Optional
    public void clickPrivacyPolicy() {
        ActWebActivity.Companion
                .start(
                        this,
                        "https://app.example/main/privacy_agreement");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts as back; the item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
