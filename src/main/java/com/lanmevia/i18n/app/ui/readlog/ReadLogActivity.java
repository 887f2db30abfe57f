package com.lanmevia.i18n.app.ui.readlog;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.w0;
import com.evbetor.app.injection.AppUtils;
import com.evbetor.app.injection.RepositoryProvider;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.R;
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener;
import com.lanmevia.i18n.app.ui.bookshelf.widget.EmptyView;
import com.lanmevia.i18n.app.ui.payment.premium.PremiumConsumer;
import com.lanmevia.i18n.app.ui.ranking.GridSpanSizeLookup;

import app.model.y2_2;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;

import mi.n_2;

import util.WindowUtils;

import vi.e_2;

/**
 * Lists the books the user has read. The list is loaded once in onCreate.
 */
public class ReadLogActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;

    public Toolbar toolbar;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public ReadLogAdapter adapter;

    public final io.reactivex.disposables.a_2 disposables = new CompositeDisposable();

    public final ReadLogViewModel viewModel = new ReadLogViewModel(RepositoryProvider.provideBookStore());

    static {
        // DEFAULT_VALUE is 0 and is only read by ReadLogNoopAction.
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
        this.toolbar.setNavigationOnClickListener(new w0(this, 29));
        WindowUtils.applyStatusBarStyle(getWindow());
        this.adapter = new ReadLogAdapter(R.layout.book_list_item_3, new ArrayList<>());
        // Pull-to-refresh is turned off. Nothing here reloads the list after the first request.
        this.refreshLayout.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager();
        this.recyclerView.i(new w_2(this));
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.a(EmptyView.Status.EMPTY, R.drawable.hint_nothing, getString(R.string.empty_text_read_log));
        // The empty view appears whenever the adapter holds no books.
        this.adapter.setEmptyView(emptyView);
        this.recyclerView.j(new TypedItemClickListener(this, 12));
        ReadLogViewModel readLogViewModel = this.viewModel;
        io.reactivex.subjects.PublishSubject readLogSubject = readLogViewModel.readLogSubject;
        // The observer is attached before the read logs are requested, so the first result still
        // reaches the adapter.
        n_2 readLogUpdates = AppUtils.wrapPublishSubject(readLogSubject, readLogSubject, "hide(...)").b(e_2.a).b(pi.c_2.a());
        ReadLogAdapter readLogAdapter = this.adapter;
        GridSpanSizeLookup onNext = new GridSpanSizeLookup(readLogAdapter, 2);
        GridSpanSizeLookup onError = new GridSpanSizeLookup(this, 3);
        ReadLogNoopAction onComplete = new ReadLogNoopAction();
        y2_2 onSubscribe = io.reactivex.internal.functions.b_2.d;
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        readLogUpdates.subscribe(observer);
        // The observer is kept in disposables so onDestroy can dispose it.
        this.disposables.add(observer);
        readLogViewModel.addDisposable(readLogViewModel.repository.getReadLogs().g(new PremiumConsumer(18, new ReadLogViewModel$requestReadLogList$subscribe$1(readLogViewModel)), new PremiumConsumer(19, ReadLogViewModel$requestReadLogList$subscribe$2.INSTANCE)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both this activity's observer and the view model's request are released here.
        this.disposables.clear();
        ReadLogViewModel readLogViewModel = this.viewModel;
        readLogViewModel.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home triggers back navigation, but the item still goes to super and to tracking.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return onOptionsItemSelected;
    }
}
