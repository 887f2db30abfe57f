package com.lanmevia.i18n.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.q_2;
import com.evbetor.app.util.CommonUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;

import binding.ActionDao;

import io.reactivex.internal.operators.observable.c0_2;
import io.reactivex.internal.operators.observable.f0_2;

import java.util.concurrent.TimeUnit;

import model.NoOpConsumer;

/**
 * The about screen: a version line, links to the policy pages, and a click chain on the logo.
 */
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
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    // The version name is followed by a fixed build tag.
    String temp = "Ver " + CommonUtils.getVersionName(this) + "-build(d4c53e10aa)";
    versionText.setText(temp);
    // The logo click chain nests AboutActivityCallback 0, 1, 2 and 3 in that order. A span of 5
    // seconds is passed to h between callbacks 2 and 3.
    io.reactivex.internal.operators.observable.o_2 logoClicks = new io.reactivex.internal.operators.observable.o_2(
        ActionDao.clicks(logoView), new AboutActivityCallback(this, 0), 2);
    q_2 predicate = new q_2(2);
    f0_2 filteredClicks = new f0_2(logoClicks, predicate, new AboutActivityCallback(this, 1));
    AboutActivityCallback onTap = new AboutActivityCallback(this, 2);
    NoOpConsumer emptyConsumer = io.reactivex.internal.functions.b_2.d;
    io.reactivex.internal.functions.a_2 emptyAction = io.reactivex.internal.functions.b_2.c;
    c0_2 timedClicks = new io.reactivex.internal.operators.observable.k_2(filteredClicks, onTap, emptyConsumer, emptyAction)
        .h(5L, TimeUnit.SECONDS);
    
    new io.reactivex.internal.operators.observable.k_2(timedClicks, new AboutActivityCallback(this, 3), emptyConsumer,
        emptyAction).d();
  }

  /**
   * The home arrow goes back. The super call and menu tracking still run for every item.
   */
  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    boolean result = super.onOptionsItemSelected(item);
    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
    return result;
  }
}
