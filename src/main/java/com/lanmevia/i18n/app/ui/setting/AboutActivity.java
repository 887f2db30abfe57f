/*
 * Builds the About screen: a toolbar with an up arrow, a version line, and two rows that open the
 * privacy and terms pages through AboutClickListener. Taps on the logo become an Rx stream that is
 * mapped, accumulated with scan from a seed of 0, passed to a per-value callback, and then
 * debounced by five seconds before a final callback runs. All four steps are AboutActivityCallback
 * instances that differ only in type and share this activity's state.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;
import com.evbetor.app.util.CommonUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import com.jakewharton.rxbinding3.view.RxView;


import java.util.concurrent.TimeUnit;


public class AboutActivity extends BaseActivity {
  public boolean initialized = false;
  public TextView versionText;
  public Toolbar toolbar;
  public View logoView;
  public static final int defaultCode = 0;

  @Override public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.about_act);
    toolbar = findViewById(R.id.toolbar);
    versionText = findViewById(R.id.about_version);
    logoView = findViewById(R.id.about_logo);
    
    findViewById(R.id.about_privacy_policy).setOnClickListener(new AboutClickListener(this, 0));
    findViewById(R.id.about_service_terms).setOnClickListener(new AboutClickListener(this, 1));
    toolbar.setTitle(getString(R.string.about_setting));
    setSupportActionBar(toolbar);
    // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
    // exists.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    // The label is "Ver ", then the app's version name, then a fixed build suffix.
    String temp = "Ver " + CommonUtils.getVersionName(this) + "-build(d4c53e10aa)";
    versionText.setText(temp);
    // RxView.clicks emits one item for each tap on the logo view.
    Observable<Object> logoClicks = RxView.clicks(logoView).map(new AboutActivityCallback(this, 0));
    // The count starts from 0 and restarts at 1 once initialized is set.
    Observable<Object> filteredClicks = logoClicks.scan((Object) 0, new AboutActivityCallback(this, 1));
    // Added before the debounce, so this callback sees every accumulated value and not only the
    // last one of a burst.
    AboutActivityCallback onTap = new AboutActivityCallback(this, 2);
    // debounce emits only after five seconds pass with no new value, and then only the latest
    // value.
    Observable<Object> timedClicks = filteredClicks.doOnNext(onTap)
        .debounce(5L, TimeUnit.SECONDS);
    
    // subscribe() is called with no callbacks, so callback 3 runs once for each debounced value.
    timedClicks.doOnNext(new AboutActivityCallback(this, 3)).subscribe();
  }

  /** The views as AboutActivity_ViewBinding names them. */
  public Toolbar mToolbar;
  public TextView mVersion;
  public View mLogo;

  /** The privacy agreement page (the privacy row). */
  public void clickPrivacyPolicy(View view) {
    // Builds a new listener for each call; it behaves like the one attached to the privacy row in
    // onCreate.
    new AboutClickListener(this, 0).onClick(view);
  }

  /** The terms of service page (the terms row). */
  public void clickServiceTerms(View view) {
    new AboutClickListener(this, 1).onClick(view);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the toolbar's up arrow, so it acts like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    // super still runs after going back, and the menu item is tracked last, whatever the result.
    boolean result = super.onOptionsItemSelected(item);
    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
    return result;
  }
}
