/*
 * Shows the books with auto-subscribe switches. onCreate builds the view model with the book
 * repository, the adapter with an empty list and an empty unsubscribed set, and a status helper.
 * It then subscribes to the view model's autoSubscribeSubject on the main thread through
 * SubscribeListConsumer. onResume asks the view model to load the list, onPause clears the view
 * model's disposables, and onDestroy clears this activity's list subscription. Because the
 * subscription is made in onCreate, it already exists when onResume first asks for the list.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.StatusLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.bookshelf.widget.EmptyView;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.HashSet;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubscribeSettingActivity
  extends BaseActivity
{
  /**
   * SubscribeListConsumer switches this between the empty and content states.
   */
  public StatusLayoutHelper statusController;
  public Toolbar toolbar;
  public RecyclerView recyclerView;
  public NewStatusLayout statusLayout;
  public AutoSubscribeAdapter adapter;
  /**
   * Holds the list subscription, which is cleared in onDestroy.
   */
  public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * The view model, named presenter here; AutoSubscribeCheckListener saves switch changes through
   * its repository.
   */
  public AutoSubscribeViewModel presenter;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.subscribe_setting_act);
    toolbar = findViewById(R.id.toolbar);
    recyclerView = findViewById(R.id.auto_subscribe_list);
    statusLayout = findViewById(R.id.auto_subscribe_status);
    
    AutoSubscribeViewModel autoSubscribeViewModel = new AutoSubscribeViewModel(RepositoryProvider.provideBookRepository());
    presenter = autoSubscribeViewModel;
    toolbar.setTitle(R.string.auto_subscribe_setting);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    AutoSubscribeAdapter subscribeAdapter = new AutoSubscribeAdapter(R.layout.auto_subscribe_item, new ArrayList());
    // Starts empty, so each row binds with its switch on until its id is added to the set.
    subscribeAdapter.unsubscribedIds = new HashSet(); 
    adapter = subscribeAdapter;
    EmptyView emptyView = new EmptyView(this);
    emptyView.setStatus(EmptyView.Status.EMPTY, R.drawable.img_list_empty, getString(R.string.empty_text_no_auto_subscribe));
    // The adapter shows this view when its data is empty.
    adapter.setEmptyView(emptyView);
    recyclerView.setLayoutManager(linearLayoutManager);
    // Tells RecyclerView that changes to the adapter's contents do not change its own size.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    // Must be non-null, or AutoSubscribeCheckListener ignores switch changes. It is a separate
    // instance from the list subscriber below, and both hold only this activity.
    adapter.listener = new SubscribeListConsumer(this);
    StatusLayoutHelper statusLayoutHelper = new StatusLayoutHelper(statusLayout);
    statusLayoutHelper.setRetryListener(new ActionClickListener(this, 1));
    statusController = statusLayoutHelper;
    // observeOn moves emissions to the main thread, because the consumer changes views.
    Observable subscribeListObservable = AppUtils.wrapPublishSubject(presenter.autoSubscribeSubject, presenter.autoSubscribeSubject, "hide(...)")
      .observeOn(AndroidSchedulers.mainThread());
    SubscribeListConsumer subscribeListConsumer = new SubscribeListConsumer(this);
    // No error handler is given, so an error from the stream goes to RxJavaPlugins as
    // OnErrorNotImplementedException.
    LambdaObserver listLambdaObserver = new LambdaObserver(
      subscribeListConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
      Functions.emptyConsumer()
    );
    
    subscribeListObservable.subscribe(listLambdaObserver);
    // Added to the composite so that onDestroy disposes the subscription.
    disposables.add(listLambdaObserver);
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow acts like the back key, and super and the menu tracking still run afterwards.
      onBackPressed();
    }
    
    boolean result = super.onOptionsItemSelected(item);
    SensorsDataAutoTrackHelper.trackMenuItem(this, item);
    return result;
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    // presenter.clear runs on every pause, before a later resume reloads the
    // list.
    presenter.clearDisposables();
  }
  
  @Override
  protected void onDestroy() {
    // clear disposes the subscription before the base class tears down, so no later emission
    // reaches views that are being destroyed.
    disposables.clear();
    super.onDestroy();
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, so the list is reloaded after each pause has cleared the view model's
    // disposables.
    presenter.loadAutoSubscribe();
  }
}
