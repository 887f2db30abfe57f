/*
 * Screen that lists the reading history. onCreate sets up the toolbar and a divided list backed by
 * ReadLogAdapter with an empty-state view, observes the view model's log subject on the main
 * thread, and only then starts getBookHistorys, whose list or error is pushed into that subject. A
 * list replaces the adapter's data; an error shows a snackbar. onDestroy clears both the
 * activity's observer and the view model's subscriptions.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener;
import com.lanmevia.i18n.app.ui.bookshelf.widget.EmptyView;
import com.google.android.material.snackbar.Snackbar;

import app.model.BookDetail;
import app.util.ErrorMessages;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadLogActivity extends BaseActivity {

    /**
     * Set to 0 in the static block below; ReadLogNoopAction reads it.
     */
    public static final int DEFAULT_VALUE;

    public Toolbar toolbar;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public ReadLogAdapter adapter;

    /**
     * Holds the observer of the log subject until onDestroy clears it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built during construction with the book repository, so it already exists when onCreate runs.
     */
    public final ReadLogViewModel viewModel = new ReadLogViewModel(RepositoryProvider.provideBookRepository());

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.book_log_act);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.reader_log_refresh);
        this.recyclerView = (RecyclerView) findViewById(R.id.reader_log_list);
        this.toolbar.setTitle(R.string.read_log);
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // The toolbar's back arrow behaves like the system back key.
        this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ErrorMessages.setStatusBarLightMode(getWindow(), true);
        this.adapter = new ReadLogAdapter(R.layout.book_list_item_3, new ArrayList<>());
        // Pull-to-refresh is turned off, so the history loads once per onCreate.
        this.refreshLayout.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setStatus(EmptyView.Status.EMPTY, R.drawable.hint_nothing, getString(R.string.empty_text_read_log));
        this.adapter.setEmptyView(emptyView);
        this.recyclerView.addOnItemTouchListener(new TypedItemClickListener(this, 12));
        ReadLogViewModel readLogViewModel = this.viewModel;
        io.reactivex.subjects.PublishSubject<List<BookDetail>> readLogSubject = readLogViewModel.getLogSubject();
        // Updates move to the main thread because the observer changes the adapter and shows a
        // snackbar.
        Observable<List<BookDetail>> readLogUpdates = AppUtils.wrapPublishSubject(readLogSubject, readLogSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread());
        ReadLogAdapter readLogAdapter = this.adapter;
        // Observer parts in order: next replaces the list, error shows a long snackbar, complete
        // runs ReadLogNoopAction, subscribe does nothing; after an error this observer receives
        // nothing more.
        LambdaObserver<List<BookDetail>> observer = new LambdaObserver<>(
                readLogAdapter::setNewData,
                error -> Snackbar.make(this.recyclerView, getString(R.string.error_get_read_log), Snackbar.LENGTH_LONG).show(),
                new ReadLogNoopAction(), Functions.emptyConsumer());
        readLogUpdates.subscribe(observer);
        // LambdaObserver is itself a Disposable, so adding it here lets onDestroy end the
        // subscription.
        this.disposables.add(observer);
        // Started after the observer is attached so the result has a listener; an error is passed
        // to the subject's onError, which ends the subject for good.
        readLogViewModel.addDisposable(readLogViewModel.getRepository().getBookHistorys().subscribe(readLogSubject::onNext, readLogSubject::onError));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the observer stops late results from reaching the adapter.
        this.disposables.clear();
        ReadLogViewModel readLogViewModel = this.viewModel;
        // The history request itself is held by the view model and cleared here.
        readLogViewModel.clearDisposables();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item triggers back but still falls through to super and to menu tracking, and
        // super's result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return onOptionsItemSelected;
    }
}
