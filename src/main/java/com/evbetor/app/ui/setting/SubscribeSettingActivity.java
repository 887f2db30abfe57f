/*
 * Shows the user's books with an auto-subscribe switch for each one. onCreate binds the views,
 * sets up the toolbar, adapter, empty view and status layout, and then subscribes onDataLoaded to
 * the presenter's book-list stream. onResume calls load, so the list is requested again each time
 * the screen returns to the foreground. onPause acts on the presenter's disposable container and
 * onDestroy on the activity's own. A retry from the status layout shows loading and then loads
 * again.
 */
package com.evbetor.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.datasource.domain.model.BookItem;
import com.helpers.rx.common.RxUtils;
import com.evbetor.app.widget.EmptyView;
import com.evbetor.app.widget.NewStatusLayout;
import com.reader.core.BaseActivity;
import com.reader.core.injection.ServiceLocator;
import com.reader.core.status.StatusLayoutHelper;
import com.reader.core.ui.subscribe.SubscribePresenter;
import com.utility.collection.ListUtils;
import com.lanmevia.i18n.app.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class SubscribeSettingActivity extends BaseActivity {
    public AutoSubscribeAdapter adapter;
    /**
     * Created in onCreate before the book-list subscription, because onDataLoaded uses its
     * statusLayout on every emission.
     */
    public StatusLayoutHelper statusPresenter;
    public SubscribePresenter subscribePresenter;
    public Toolbar mToolbar;
    public RecyclerView mRecyclerView;
    public NewStatusLayout mViewStatus;
    /**
     * Holds only the book-list subscription made at the end of onCreate, and onDestroy acts on it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * An empty list switches the status layout to its empty state and returns without touching the
     * adapter, so the rows the adapter had stay in it. A non-empty list shows the content and
     * replaces the adapter's data with the new list.
     */
    public void onDataLoaded(List<BookItem> list) {
        ListUtils.INSTANCE.check(list);
        if (list.isEmpty()) {
            this.statusPresenter.statusLayout.showEmpty();
            return;
        }
        this.statusPresenter.statusLayout.showContent();
        this.adapter.setNewData(list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow behaves like back, but the call still falls through to super,
        // and its result is what gets returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.subscribe_setting_act);
        // Fills mToolbar, mRecyclerView and mViewStatus from the inflated layout. It must come
        // after setContentView and before any line below that uses those fields.
        ButterKnife.bind(this);
        this.subscribePresenter = new SubscribePresenter(ServiceLocator.provideBookRepository());
        this.mToolbar.setTitle(R.string.auto_subscribe_setting);
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().c(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.adapter = new AutoSubscribeAdapter(new ArrayList<>());
        // This adapter-level empty view is separate from the status layout's empty state that
        // onDataLoaded shows.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setStatus(EmptyView.Status.EMPTY, R.drawable.img_list_empty, getString(R.string.empty_text_no_auto_subscribe));
        this.adapter.setEmptyView(emptyView);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setAdapter(this.adapter);
        // One toggle updates the adapter's own record for that book id and then sends the same id
        // and value to the presenter, so the list and the stored setting change together.
        this.adapter.setOnSwitchListener((id, enabled) -> {
            this.adapter.updateSubscription(id, enabled);
            this.subscribePresenter.setAutoSubscribe(id, enabled);
        });
        // The retry listener below uses this helper, and onDataLoaded needs it too, so it is built
        // before the subscription is made.
        this.statusPresenter = new StatusLayoutHelper(this.mViewStatus);
        // Retry: show loading, drop pending requests and load again
        this.statusPresenter.setOnRetryListener(view -> {
            this.statusPresenter.statusLayout.showLoading();
            this.subscribePresenter.disposables.a();
            this.subscribePresenter.load();
        });
        // Each list the presenter publishes on mBookList is handed to onDataLoaded. The load
        // itself is started from onResume, which runs after this subscription exists.
        this.disposables.c(RxUtils.requireObservable(this.subscribePresenter.mBookList.hide(), "mBookList.hide()").c(this::onDataLoaded));
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        this.subscribePresenter.disposables.a();
    }

    @Override
    public void onDestroy() {
        this.disposables.a();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        this.subscribePresenter.load();
    }

    /**
     * Static launcher for this screen from any context.
     */
    public static void start(Context context) {
        RxUtils.startActivity(context, SubscribeSettingActivity.class);
    }
}
