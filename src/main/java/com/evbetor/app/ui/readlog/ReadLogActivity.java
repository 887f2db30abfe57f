/*
 * Shows the user's reading history as a list and opens a tapped book in the reader. onCreate sets
 * up the toolbar, then the list with its empty view and tap handler. It then subscribes the
 * adapter to the view model's readLogSubject before it asks the repository for the read log.
 * Subscriptions are kept in two holders: the activity's disposables takes the subject subscription
 * and the view model takes the request, and onDestroy calls a() on both.
 */
package com.evbetor.app.ui.readlog;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.core.BaseActivity;
import app.client.core.injection.ServiceLocator;
import app.client.core.ui.readlog.FunctionConsumer;
import app.client.core.ui.readlog.ReadLogListConsumer;
import app.client.core.ui.readlog.ReadLogViewModel;
import app.domain.analytics.event.Analytics;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.widget.EmptyView;
import com.elritix.data.BookDataRepository;
import com.lanmevia.i18n.app.R;

import e1.b.f.a.r.c.x1;

import group.deny.app.reader.ReaderActivity;

import h.n.a.e;

import java.util.ArrayList;
import java.util.HashMap;

import q0.u.e.j;

import w0.c.c0.a;
import w0.c.c0.b;
import w0.c.h_2;

public class ReadLogActivity extends BaseActivity {
    /**
     * Built when the field is initialized, with the repository from ServiceLocator. onCreate later
     * casts that repository to BookDataRepository, so any other repository type fails there with a
     * ClassCastException.
     */
    public ReadLogViewModel presenter = new ReadLogViewModel(ServiceLocator.bookRepository());
    public ReadLogAdapter adapter;
    public RecyclerView mRecyclerView;
    public Toolbar mToolbar;
    public SwipeRefreshLayout mLayout;
    public a disposables = new a();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_log_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.read_log);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        x1.a(getWindow());

        adapter = new ReadLogAdapter(new ArrayList<>());
        // Pull-to-refresh is switched off, so the list is loaded once per onCreate and never
        // refreshed by a swipe.
        mLayout.setEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new j(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setStatus(EmptyView.Status.EMPTY, R.drawable.hint_nothing, getString(R.string.empty_text_read_log));
        // The adapter shows this view while it holds no items, which includes the time before the
        // first load arrives.
        adapter.setEmptyView(emptyView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // ReadLogAdapter.getItemId yields the book's id as a long, narrowed here to int;
                // the same id is logged under book_id and passed to the reader.
                int bookId = (int) adapter.getItemId(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("book_id", "" + bookId);
                Analytics.logEvent("recents_book", ServiceLocator.analyticsUser(), map);
                ReaderActivity.Companion.start(ReadLogActivity.this, (int) baseQuickAdapter.getItemId(position), -1, true);
            }
        });

        b disposable = presenter.readLogSubject.a()
                .a(w0.c.i0.b.c())
                .a(w0.c.b0.c.a.a())
                .a(data -> adapter.setNewData(data), error -> {
                    e.a.a(6, error, "获取阅读记录失败", new Object[0]);
                    // On failure a long Snackbar anchored on the list reports the error, and the
                    // adapter keeps whatever it showed before.
                    Snackbar.make(mRecyclerView, getString(R.string.error_get_read_log), Snackbar.LENGTH_LONG).show();
                }, () -> {
                });

        disposables.c(disposable);

        // Load the read log list; the results are delivered through the subject above.
        ReadLogViewModel viewModel = presenter;
        // The view model's repository must be a BookDataRepository. Success goes to
        // ReadLogListConsumer, built with the view model, and failure goes to a FunctionConsumer
        // wrapping ReadLogViewModel$requestReadLogList$subscribe$2.
        h_2 readLogs = ((BookDataRepository) viewModel.repository).getReadLogList();
        b requestDisposable = readLogs.a(new ReadLogListConsumer<>(viewModel),
                new FunctionConsumer(ReadLogViewModel$requestReadLogList$subscribe$2.INSTANCE));
        // This subscription is handed to the view model rather than to the activity's disposables.
        viewModel.addDisposable(requestDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.a();
        presenter.disposables.a();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow is handled here as Back, and the event still goes on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
